/*
 * Ties a ProgressDialog to a subscription: the dialog shows on subscribe and is dismissed on
 * completion or error. Each response's message and any error message are shown as toasts.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import android.app.ProgressDialog;

import com.example.raccoon.dialogwidget.app.bean.BaseResp;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class ProgressObserver implements Observer {
    public final ProgressDialog dialog;

    public ProgressObserver(Object host, ProgressDialog progressDialog) {
        this.dialog = progressDialog;
    }

    @Override
    public void onNext(Object value) {
        FrameWorkWidget.showToast(
                ((BaseResp) value).getMsg()
        );
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.dialog.show();
    }

    @Override
    public void onComplete() {
        this.dialog.dismiss();
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
        this.dialog.dismiss();
        FrameWorkWidget.showToast(throwable.getMessage());
    }
}
