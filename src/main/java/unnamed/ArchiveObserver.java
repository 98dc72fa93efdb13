/*
 * Last step of the archive chain, after ArchiveResultMapper. It only reports, because the mapper
 * has already saved the item. The presenter supplies the activity and the result code passed back
 * to the screen's caller.
 */
package unnamed;

import android.app.ProgressDialog;

import com.example.raccoon.dialogwidget.app.bean.CheckInFinishResp;
import com.example.raccoon.dialogwidget.widget.checkin.activity.CheckInDetailActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Shows the progress dialog while the item is archived, toasts the answer or the error, and closes
 * the item's screen either way.
 */
public class ArchiveObserver implements Observer<CheckInFinishResp> {
    public final CheckInDetailActivity.CheckInPresenter owner;
    public final ProgressDialog dialog;

    public ArchiveObserver(CheckInDetailActivity.CheckInPresenter owner, ProgressDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
        dialog.show();
    }

    @Override
    public void onNext(CheckInFinishResp resp) {
        FrameWorkWidget.showToast(resp.getMsg());
        // Set only on success, so an error finishes the screen without this result code.
        owner.getActivity().setResult(owner.resultCode);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        FrameWorkWidget.showToast(e.getMessage());
        // RxJava calls either onError or onComplete, never both, so the shared closing steps run
        // from here.
        onComplete();
    }

    @Override
    public void onComplete() {
        dialog.dismiss();
        owner.getActivity().finishAndRemoveTask();
    }
}
