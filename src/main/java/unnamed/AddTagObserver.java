/*
 * Observes the add request through one lifecycle. The dialog shows on subscription. A response
 * shows its message and redraws the fragment's widget. Either completion or an error then
 * dismisses the dialog and closes the fragment's activity and task.
 */
package unnamed;

import android.app.ProgressDialog;

import com.example.raccoon.dialogwidget.app.bean.CheckInAddResp;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Shows the progress dialog while the item is created; then toasts the answer, redraws the widget with
 * the new item and closes the dialog's screen.
 */
public class AddTagObserver implements Observer<CheckInAddResp> {
    public final AddTagFragment fragment;
    public final ProgressDialog dialog;

    public AddTagObserver(AddTagFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
        dialog.show();
    }

    @Override
    public void onNext(CheckInAddResp resp) {
        FrameWorkWidget.showToast(resp.getMsg());
        // Reads fragment.appWidget at the moment the response arrives.
        FrameWorkWidget.updateWidget(fragment.appWidget);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        FrameWorkWidget.showToast(e.getMessage());
        // Rx calls either onError or onComplete, never both, so this call is the only cleanup on
        // failure.
        onComplete();
    }

    @Override
    public void onComplete() {
        dialog.dismiss();
        // requireActivity throws if the fragment is no longer attached.
        fragment.requireActivity().finishAndRemoveTask();
    }
}
