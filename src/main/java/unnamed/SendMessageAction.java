/*
 * Shows a text-input dialog that sends the typed message to RealTimeService for this fragment's
 * widget. The neutral button clears the text, and dismissing the dialog closes the hosting
 * activity's task. The callback and the button texts are set on the builder before show is called.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import unnamed.AlertController;
import androidx.appcompat.app.AlertDialog;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.service.widget.RealTimeService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class SendMessageAction extends BaseWidgetFragment {

    @Override
    public void populateView(View dummy) {
        // 发送实时信息
        InputDialogBuilder builder = new InputDialogBuilder(getContext());
        builder.params.mTitle = "发送信息";
        builder.callback = new InputDialogBuilder.DialogCallback() {

            @Override
            public void onNeutralClick(AppAlertDialog dialog, EditText input) {
                input.setText("");
            }

            @Override
            public void onPositiveClick(AppAlertDialog dialog, EditText input) {
                String content = input.getText().toString();
                // Empty input shows a toast and leaves the dialog open; otherwise the intent
                // carries the widget, action code 1 and the text.
                if (!TextUtils.isEmpty(content)) {
                    AppWidget appWidget = SendMessageAction.this.appWidget;
                    Intent intent = new Intent(App.context, RealTimeService.class)
                            .putExtra("AW_PROVIDER_WIDGET_DATA", appWidget)
                            .putExtra("action", 1)
                            .putExtra("msg", content);
                    // From Android 8.0 (API 26), background apps must start services with
                    // startForegroundService; older versions use startService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        App.context.startForegroundService(intent);
                    } else {
                        App.context.startService(intent);
                    }
                    dialog.dismiss();
                } else {
                    FrameWorkWidget.showToast("请填写输入内容");
                }
            }

            @Override
            public void onNegativeClick(AppAlertDialog dialog, EditText input) {
                dialog.dismiss();
            }

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Each dismissal reported here finishes the activity and removes its task, so the
                // screen lives only as long as the dialog.
                SendMessageAction.this.getActivity().finishAndRemoveTask();
            }
        };
        // The button labels are 确定 (OK), 取消 (cancel) and 清空 (clear), matching the positive,
        // negative and neutral callbacks above.
        AlertController.AlertParams params = builder.params;
        params.mPositiveButtonText = "确定";
        params.mPositiveButtonListener = null;
        params.mNegativeButtonText = "取消";
        params.mNegativeButtonListener = null;
        params.mNeutralButtonText = "清空";
        params.mNeutralButtonListener = null;
        builder.show();
    }
}
