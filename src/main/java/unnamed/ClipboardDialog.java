/*
 * Runs the add-clip dialog for the clipboard widget. populateView builds an input dialog with
 * three buttons, routes their clicks to this fragment and fills the input from the clipboard.
 * Adding saves a ClipboardItem tied to the widget's feature and refreshes the widget. Any
 * dismissal finishes the hosting activity and removes its task.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.app.db.ClipboardItem;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

/**
 * Adds a clip to the clipboard widget: an input filled with the clipboard's text, saved on the
 * widget's feature. "粘贴" takes the clipboard's text again.
 */
public class ClipboardDialog extends BaseWidgetFragment implements InputDialogBuilder.DialogCallback {

    @Override
    public void populateView(View rootView) {
        InputDialogBuilder builder = new InputDialogBuilder(getContext());
        builder.params.mTitle = "添加粘贴项";
        builder.params.mPositiveButtonText = "添加";
        builder.params.mNegativeButtonText = "取消";
        builder.params.mNeutralButtonText = "粘贴";
        // The callback is set before show, so the button clicks reach this fragment's handlers.
        builder.callback = this;
        setupInput(builder.editText);
        builder.show();
    }

    @Override
    public void setupInput(EditText editText) {
        editText.setHint("粘贴板为空，可手动输入");
        editText.setText(ColorUtils.getClipboardText());
    }

    @Override
    public void onPositiveClick(AppAlertDialog dialog, EditText editText) {
        String text = editText.getText().toString();
        // Empty input shows a toast and returns without dismissing, so the dialog stays open for
        // typing.
        if (TextUtils.isEmpty(text)) {
            FrameWorkWidget.showToast("内容为空");
            return;
        }
        ClipboardItem item = new ClipboardItem();
        item.setTitle(text);
        item.setCreateTime(System.currentTimeMillis());
        // getItemsByFeature filters on this feature id and sorts on the create time, so the new
        // clip is listed first.
        item.setFeatureId(widgetFeature.getId());
        item.save();
        FrameWorkWidget.updateWidget(appWidget);
        dialog.dismiss();
    }

    @Override
    public void onNegativeClick(AppAlertDialog dialog, EditText editText) {
        dialog.dismiss();
    }

    @Override
    public void onNeutralClick(AppAlertDialog dialog, EditText editText) {
        // Replaces whatever was typed with the current clipboard text.
        editText.setText(ColorUtils.getClipboardText());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        requireActivity().finishAndRemoveTask();
    }
}
