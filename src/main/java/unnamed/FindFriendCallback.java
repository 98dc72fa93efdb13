/*
 * Handles the find-friend input. A trimmed, non-empty nickname starts a user lookup on the io
 * scheduler while a progress dialog shows. The response is mapped for the host page and delivered
 * on the main thread to an observer that also gets the progress dialog. The input dialog closes
 * right after the request starts, without waiting for it.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The find-friend dialog: "查找" looks users up by nickname; the matches go to the dialog's page. */
public class FindFriendCallback implements InputDialogBuilder.DialogCallback {
    public final FindFriendDialog host;

    public FindFriendCallback(FindFriendDialog host) {
        this.host = host;
    }

    @Override
    public void onPositiveClick(AppAlertDialog dialog, EditText editText) {
        // Because of the trim, input made only of spaces counts as empty.
        String nick = editText.getText().toString().trim();
        if (TextUtils.isEmpty(nick)) {
            FrameWorkWidget.showToast("请输入好友昵称");
            return;
        }
        // Built from the input dialog's context and handed to the observer together with the host.
        ProgressDialog progressDialog = new ProgressDialog(dialog.getContext());
        StringUtil.showProgress(progressDialog, false, "正在查找...")
                .queryUsersByNick(ApiEndpoints.buildParams(), nick)
                .subscribeOn(Schedulers.io())
                .map(new QueryUserResponseMapper(host))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserSearchObserver(host, progressDialog));
        // Dismissed at once; the result arrives later through the observer.
        dialog.dismiss();
    }

    @Override
    public void onNegativeClick(AppAlertDialog dialog, EditText editText) {
        dialog.dismiss();
    }

    @Override
    public void onNeutralClick(AppAlertDialog dialog, EditText editText) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
