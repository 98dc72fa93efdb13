/*
 * Observes the nickname-save stream. The progress dialog shows as soon as the subscription starts,
 * and each emitted item makes the host fragment reload its login display. The dialog closes on
 * completion or on error; an error also shows its message as a toast.
 */
package unnamed;

import android.app.ProgressDialog;

import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** Shows the progress dialog while the new nickname is saved; the page then shows the saved login. */
public class NicknameUpdateObserver implements Observer<Object> {
    public final BaseFragment host;
    public final ProgressDialog dialog;

    public NicknameUpdateObserver(BaseFragment host, ProgressDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
        dialog.show();
    }

    @Override
    public void onNext(Object loginInfo) {
        // The emitted value is not read, because the host rereads the login state itself.
        host.updateLoginState();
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
