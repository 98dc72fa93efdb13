/*
 * Handles the input dialog's three buttons for an activation code. The positive button sends the
 * trimmed code to the redeem endpoint while a progress dialog shows. The neutral button pastes
 * clipboard text into the field, and the negative button only closes. The answer is checked by
 * BaseRespMapper and reported by ProgressObserver, both given the host fragment.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The activation-code dialog: "激活" redeems the code for VIP, "剪切板填入" pastes it. */
public class ActivationClickListener implements InputDialogBuilder.DialogCallback {
    /**
     * Supplies the context for the progress dialog and is passed on to the mapper and the
     * observer.
     */
    public final BaseFragment host;

    public ActivationClickListener(BaseFragment host) {
        this.host = host;
    }

    @Override
    public void onPositiveClick(AppAlertDialog dialog, EditText editText) {
        // An empty or blank code is rejected before any request is made.
        String code = editText.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            FrameWorkWidget.showToast("请输入激活码");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        ProgressDialog progressDialog = new ProgressDialog(host.getHostContext());
        // The response is mapped on the io thread and observed on the main thread; the input
        // dialog closes right after subscribing, without waiting for the answer.
        StringUtil.showProgress(progressDialog, false, "正在激活...")
                .redeemVipCode(ApiEndpoints.buildParams(), params)
                .subscribeOn(Schedulers.io())
                .map(new BaseRespMapper(host))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(host, progressDialog));
        dialog.dismiss();
    }

    @Override
    public void onNegativeClick(AppAlertDialog dialog, EditText editText) {
        dialog.dismiss();
    }

    @Override
    public void onNeutralClick(AppAlertDialog dialog, EditText editText) {
        // A null clipboard leaves the field as typed; any non-null text replaces its contents
        // entirely.
        String clip = ColorUtils.getClipboardText();
        if (clip != null) {
            editText.setText(clip);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
