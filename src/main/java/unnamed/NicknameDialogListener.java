/*
 * Handles the nickname input dialog. setupInput fills in the current nickname, a positive click
 * checks and submits the new one, and a negative click dismisses. A non-empty name goes through an
 * Rx chain: a progress dialog from StringUtil.showProgress, the updateNick call on the io
 * scheduler, a NickSaveCallback mapping step, and a NicknameUpdateObserver on the main thread.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.app.db.LoginInfo;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NicknameDialogListener implements InputDialogBuilder.DialogCallback {

    public final BaseFragment host;

    public NicknameDialogListener(BaseFragment host) {
        this.host = host;
    }

    public void setupInput(EditText editText) {
        String nickname = LoginInfo.get().getUserNick();
        editText.setText(nickname);
    }

    @Override
    public void onNegativeClick(AppAlertDialog builder, EditText e) {
        builder.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    public void onNeutralClick(AppAlertDialog builder, EditText editText) {

    }

    @Override
    public void onPositiveClick(AppAlertDialog builder, EditText input) {
        String text = input.getText().toString();

        // Empty text sends nothing and keeps the dialog open, only showing a toast.
        if(!TextUtils.isEmpty(text)) {

            ProgressDialog progressDialog = new ProgressDialog(host.requireContext());
            // Send the new nickname in the background and report the result on the main thread
            StringUtil.showProgress(progressDialog, false, "正在修改昵称...")
                    .updateNick(ApiEndpoints.buildParams(), text)
                    .subscribeOn(Schedulers.io())
                    .map(new NickSaveCallback(host, text))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NicknameUpdateObserver(host, progressDialog));
            // The dialog is dismissed right after subscribing, and the observer receives the
            // progress dialog to report the result.
            builder.dismiss();
        } else {
            FrameWorkWidget.showToast("昵称不能为空");
        }
    }
}
