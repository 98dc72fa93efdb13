/*
 * Observes a check-in request in RxJava: the progress dialog is shown on subscription and
 * dismissed on completion or error. Each response cancels the request registered under tag on the
 * presenter's model, then shows two toasts.
 */
package unnamed;

import android.app.ProgressDialog;

import com.example.raccoon.dialogwidget.app.bean.BaseResp;
import com.example.raccoon.dialogwidget.widget.checkin.activity.CheckInDetailActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CheckInResultObserver implements Observer {
    public final ProgressDialog dialog;
    public final String tag;
    public final CheckInDetailActivity.CheckInPresenter presenter;

    public CheckInResultObserver(CheckInDetailActivity.CheckInPresenter presenter, ProgressDialog dialog, String tag) {
        this.presenter = presenter;
        this.dialog = dialog;
        this.tag = tag;
    }

    @Override
    public void onNext(Object o) {
        // Items must be BaseResp, or the cast throws ClassCastException. The server message is
        // toasted first, then the presenter's successTip.
        BaseResp baseResp = (BaseResp)o;
        presenter.model.cancelRequest(tag);
        FrameWorkWidget.showToast(baseResp.getMsg());
        FrameWorkWidget.showToast(presenter.successTip);
    }

    @Override
    public void onSubscribe(Disposable d) {
        dialog.show();
    }

    @Override
    public void onComplete() {
        dialog.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        FrameWorkWidget.showToast(e.getMessage());
        dialog.dismiss();
    }
}
