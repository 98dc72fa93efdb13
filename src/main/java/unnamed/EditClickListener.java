/*
 * Handles the dialog for editing one stored clipboard clip shown in a widget. The box starts with
 * the clip's title. Saving rejects empty text. Otherwise saving and deleting both write the
 * database, ask the host's widget to redraw and close the dialog. However the dialog closes, the
 * host activity finishes and leaves recents.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.app.db.ClipboardItem;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.litepal.LitePal;

/**
 * The clip edit dialog's buttons: "修改" saves the text, "删除" deletes the clip, "取消" closes;
 * the widget is redrawn after a change, and closing the dialog ends its task.
 */
public class EditClickListener implements InputDialogBuilder.DialogCallback {
    /**
     * Supplies both the widget to redraw and the activity that ends on dismiss.
     */
    public final ClipboardEditFragment host;
    public final ClipboardItem item;

    public EditClickListener(ClipboardEditFragment host, ClipboardItem item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void setupInput(EditText editText) {
        editText.setText(item.getTitle());
    }

    @Override
    public void onPositiveClick(AppAlertDialog dialog, EditText editText) {
        String text = editText.getText().toString();
        // Empty text keeps the dialog open with a notice and leaves the stored clip unchanged.
        if (TextUtils.isEmpty(text)) {
            FrameWorkWidget.showToast("内容为空");
            return;
        }
        item.setTitle(text);
        // Writes to the row with the clip's own id.
        item.update(item.getId());
        FrameWorkWidget.updateWidget(host.appWidget);
        dialog.dismiss();
    }

    @Override
    public void onNegativeClick(AppAlertDialog dialog, EditText editText) {
        dialog.dismiss();
    }

    @Override
    public void onNeutralClick(AppAlertDialog dialog, EditText editText) {
        // Deletes by id; the dialog closes right after, so the item in memory is not used again
        // here.
        LitePal.delete(ClipboardItem.class, item.getId());
        FrameWorkWidget.updateWidget(host.appWidget);
        FrameWorkWidget.showToast("已删除");
        dialog.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs however the dialog closes, including the buttons' own dismiss calls, so every
        // action ends the activity.
        host.requireActivity().finishAndRemoveTask();
    }
}
