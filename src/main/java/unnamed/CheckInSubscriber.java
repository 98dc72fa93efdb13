/*
 * Follows a check-in request whose reply carries no data, showing a progress dialog while it runs.
 * On success it shows the server's message, hands the presenter's result code back to the caller
 * and closes the activity's task. RxJava delivers exactly one of onSuccess, onError or onComplete,
 * and the dialog is dismissed on the error and empty paths.
 */
package unnamed;

import android.app.ProgressDialog;

import com.example.raccoon.dialogwidget.app.bean.BaseResp;
import com.example.raccoon.dialogwidget.widget.checkin.activity.CheckInDetailActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

public class CheckInSubscriber implements MaybeObserver<BaseResp<Void>> {
    public final CheckInDetailActivity.CheckInPresenter presenter;
    public final ProgressDialog dialog;

    public CheckInSubscriber(CheckInDetailActivity.CheckInPresenter presenter, ProgressDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(BaseResp<Void> response) {
        FrameWorkWidget.showToast(response.getMsg());
        // The result is set before finishing so that the caller receives it when the activity
        // closes.
        presenter.getActivity().setResult(presenter.resultCode);
        presenter.getActivity().finishAndRemoveTask();
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        dialog.show();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        FrameWorkWidget.showToast(e.getMessage());
        dialog.dismiss();
    }

    @Override
    public void onComplete() {
        // Reached when the request finishes with no value, so there is no message to show.
        dialog.dismiss();
    }
}
