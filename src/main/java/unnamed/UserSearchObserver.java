/*
 * Observes a user search. It shows the progress dialog on subscription, dismisses it on completion
 * or error, and passes a result with a non-zero total to the hosting dialog.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import android.app.ProgressDialog;

import com.example.raccoon.dialogwidget.app.bean.QueryUserResp;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class UserSearchObserver implements Observer {

    public final FindFriendDialog host;
    public final ProgressDialog progressDialog;

    public UserSearchObserver(FindFriendDialog host, ProgressDialog progressDialog) {
        this.host = host;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.progressDialog.show();
    }

    @Override
    public void onNext(Object o) {
        QueryUserResp resp = (QueryUserResp) o;
        // A total of 0 means no user matched, so only a toast ("no such user") appears and the
        // host is not called.
        if (resp.getTotal() != 0) {
            this.host.onQuerySuccess(resp);
        } else {
            FrameWorkWidget.showToast("不存在相关用户");
        }
    }

    @Override
    public void onError(Throwable e) {
        // The dialog is dismissed here as well as in onComplete, so it closes on either terminal
        // event; the error message becomes the toast text.
        e.printStackTrace();
        this.progressDialog.dismiss();
        FrameWorkWidget.showToast(e.getMessage());
    }

    @Override
    public void onComplete() {
        this.progressDialog.dismiss();
    }
}
