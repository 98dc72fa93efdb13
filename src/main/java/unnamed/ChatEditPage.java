/*
 * Shows an input dialog prefilled with the widget's stored chat text. Saving a non-empty entry
 * stores it, refreshes the widget and closes the dialog. The neutral button copies clipboard text
 * into the field. Any dismissal ends the hosting activity and its task.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class ChatEditPage extends BaseWidgetFragment {
    @Override
    public void populateView(View view) {

        InputDialogBuilder builder = new InputDialogBuilder(getContext());
        builder.params.mTitle = "编辑内容";
        InputDialogBuilder.DialogCallback callback =new InputDialogBuilder.DialogCallback(){
            // Called directly below with the builder's EditText, so the field already holds the
            // stored content before the dialog is shown.
            public void setupInput(EditText editText) {
                String content=widgetFeature.getChatContent();
                editText.setText(content);
            }
            @Override
            public void onPositiveClick(AppAlertDialog dialog, EditText editText) {
                String content=editText.getText().toString();
                // Empty input keeps the dialog open with only a toast; nothing is stored.
                if (!TextUtils.isEmpty(content)) {
                    widgetFeature.setChatContent(content);
                    // The order is: store the text, update the record by its own id, toast, redraw
                    // the widget, then dismiss.
                    widgetFeature.update(widgetFeature.getId());
                    FrameWorkWidget.showToast("保存成功!");
                    FrameWorkWidget.updateWidget(appWidget);
                    dialog.dismiss();
                } else {
                    FrameWorkWidget.showToast("请填写输入内容");
                }
            }
            @Override
            public void onNeutralClick(AppAlertDialog dialog, EditText editText) {
                String clip = ColorUtils.getClipboardText();
                // An empty clipboard leaves the field's current text unchanged.
                if (!TextUtils.isEmpty(clip)) {
                    editText.setText(clip);
                } else {
                    FrameWorkWidget.showToast("剪贴板没有任何内容");
                }
            }
            @Override
            public void onNegativeClick(AppAlertDialog dialog, EditText editText) {
                dialog.dismiss();
            }
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on every dismissal, whether after a save or a cancel.
                getActivity().finishAndRemoveTask();
            }
        };
        builder.callback =callback;
        callback.setupInput(builder.editText);
        AlertController.AlertParams params = builder.params;
        params.mPositiveButtonText = "确定";
        params.mPositiveButtonListener = null;
        params.mNegativeButtonText = "取消";
        params.mNegativeButtonListener = null;
        params.mNeutralButtonText = "剪贴板填入";
        params.mNeutralButtonListener = null;
        builder.show();

    }

}
