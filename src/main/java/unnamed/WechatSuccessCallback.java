/*
 * Maps the backend's order response to a PayReq. BaseRespMapper first unwraps the Retrofit
 * Response, then the seven signed fields of its data are copied one to one.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.bean.PayOrderResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.functions.Function;
import retrofit2.Response;

/** The WeChat Pay order the backend created, as the request the WeChat app pays. */
public class WechatSuccessCallback implements Function<Response<PayOrderResp>, PayReq> {

    public WechatSuccessCallback(BaseFragment owner) {
    }

    @Override
    public PayReq apply(Response<PayOrderResp> response) throws Exception {
        // Any exception from the mapper or the cast propagates out of apply, and RxJava turns it
        // into an error of the stream.
        PayOrderResp.DataBean order = ((PayOrderResp) new BaseRespMapper(this).apply(response)).getData();
        PayReq req = new PayReq();
        req.appId = order.getAppId();
        req.partnerId = order.getPartnerId();
        req.prepayId = order.getPrepayId();
        req.packageValue = order.getPackageValue();
        req.nonceStr = order.getNonceStr();
        req.timeStamp = order.getTimeStamp();
        req.sign = order.getSign();
        return req;
    }
}
