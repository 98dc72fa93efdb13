/*
 * Last step of the Alipay chain. The progress dialog opens on subscribe and closes on completion
 * or on error. Each result map is toasted, and a paid status also reports success and starts an
 * account refresh.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

import com.example.raccoon.dialogwidget.app.service.AccountUpdateService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** Says how the Alipay payment went; once paid, the page sets RESULT_OK and the account is read again for its VIP state. */
public class AlipaySubscriber implements Observer<Map<String, String>> {
    public final BaseFragment owner;
    public final ProgressDialog dialog;

    public AlipaySubscriber(BaseFragment owner, ProgressDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
        dialog.show();
    }

    @Override
    public void onNext(Map<String, String> result) {
        // The memo is toasted for every outcome, whether the order was paid or not.
        FrameWorkWidget.showToast(result.get("memo"));
        if ("paid".equals(result.get("status"))) {
            // The recharge page's result: the profile that opened it (4533) shows the account anew.
            owner.requireActivity().setResult(Activity.RESULT_OK);
            AccountUpdateService.startAction("ACTION_CLICK_UPDATE");
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // RxJava never calls onComplete after onError, so the dialog has to be closed here as
        // well.
        dialog.dismiss();
        FrameWorkWidget.showToast(e.getMessage());
    }

    @Override
    public void onComplete() {
        dialog.dismiss();
    }
}
