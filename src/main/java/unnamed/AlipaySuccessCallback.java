/*
 * First step of the Alipay chain: passes the backend's order response through BaseRespMapper, then
 * hands its order string on to AlipayErrorCallback.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.bean.PayOrderResp;

import io.reactivex.functions.Function;
import retrofit2.Response;

/** The Alipay order the backend created, as the order string that Alipay pays. */
public class AlipaySuccessCallback implements Function<Response<PayOrderResp>, String> {

    public AlipaySuccessCallback(BaseFragment owner) {
    }

    @Override
    public String apply(Response<PayOrderResp> response) throws Exception {
        return ((PayOrderResp) new BaseRespMapper(this).apply(response)).getData().getOrderInfo();
    }
}
