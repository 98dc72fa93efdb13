/*
 * An RxJava observer for the account deletion request. Subscribing shows the progress dialog, and
 * a response shows its message and updates the owner's login state. Completion or an error
 * dismisses the dialog, and an error also shows its message.
 */
package unnamed;

import android.app.ProgressDialog;

import com.example.raccoon.dialogwidget.app.bean.BaseResp;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** Shows the progress dialog while the account is deleted, then the result and the signed-out page. */
public class LogoutObserver implements Observer<BaseResp> {
    public final BaseFragment owner;
    public final ProgressDialog dialog;

    public LogoutObserver(BaseFragment owner, ProgressDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
        dialog.show();
    }

    @Override
    public void onNext(BaseResp resp) {
        FrameWorkWidget.showToast(resp.getMsg());
        // This runs before onComplete, so the page updates while the dialog is still up.
        owner.updateLoginState();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // An error ends the stream without onComplete, so the dialog must be dismissed here as
        // well.
        dialog.dismiss();
        FrameWorkWidget.showToast(e.getMessage());
    }

    @Override
    public void onComplete() {
        dialog.dismiss();
    }
}
