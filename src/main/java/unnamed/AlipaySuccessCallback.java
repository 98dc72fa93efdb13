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
        if (response.raw().code() == 200 && response.body() != null) {
            if (response.body().getCode() != 0) {
                throw new RuntimeException(response.body().getMsg());
            }
            return response.body().getData().getOrderInfo();
        }
        throw new HttpException(response.errorBody());
    }
}
