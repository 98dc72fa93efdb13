/*
 * Observes the stream that yields a WeChat Pay request. The progress dialog appears on
 * subscription and closes on either terminal event, onError or onComplete. Each PayReq emitted is
 * passed to the WeChat API from WxApiHolder.
 */
package unnamed;

import android.app.ProgressDialog;

import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** Hands the order to the WeChat app to pay; the backend grants VIP only when WeChat confirms payment. */
public class WechatSubscriber implements Observer<PayReq> {
    public final BaseFragment owner;
    public final ProgressDialog dialog;

    public WechatSubscriber(BaseFragment owner, ProgressDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
        dialog.show();
    }

    @Override
    public void onNext(PayReq req) {
        // sendReq returns false when the request could not be handed to WeChat, and only then is a
        // toast shown.
        if (!WxApiHolder.getApi(owner.getHostContext()).sendReq(req)) {
            FrameWorkWidget.showToast("未能打开微信支付，订单未支付");
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        dialog.dismiss();
        FrameWorkWidget.showToast(e.getMessage());
    }

    @Override
    public void onComplete() {
        dialog.dismiss();
    }
}
