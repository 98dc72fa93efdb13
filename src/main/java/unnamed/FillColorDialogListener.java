/*
 * Drives the bubble-colour picker for the style being designed. The dialog opens on the stored
 * colour. Reset pastes a colour from the clipboard, confirm checks the typed code and saves it,
 * and cancel only clears the box.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

/** The bubble-colour twin of FontColorDialogListener: the typed code becomes the bubble colour. */
public class FillColorDialogListener implements ColorPickerDialog.ColorPickerCallback {
    public final FillColorItem item;

    public FillColorDialogListener(FillColorItem item) {
        this.item = item;
    }

    /** Opens the picker on the bubble colour stored in the current widget style. */
    public void fillCurrentColor(ColorPickerDialog dialog) {
        dialog.setColor(WidgetDesignActivity.instance.getWidgetStyle().getBubbleColor());
    }

    @Override
    public void onReset(ColorPickerDialog dialog, EditText editText) {
        // Reset takes the clipboard text instead of a default; a null clip only shows a notice.
        String clip = ColorUtils.getClipboardText();
        if (clip != null) {
            dialog.setColor(clip);
        } else {
            FrameWorkWidget.showToast("剪贴板没有任何内容");
        }
    }

    @Override
    public void onConfirm(AppAlertDialog dialog, EditText editText) {
        String input = editText.getText().toString();
        if (ColorUtils.isValidColor(input)) {
            WidgetStyle style = WidgetDesignActivity.instance.getWidgetStyle();
            style.setBubbleColor(input);
            // Saving a colour clears the background picture path, so the fill colour shows instead
            // of a picture.
            style.setImgBgPath("");
            // The stored style row is written under its own id before the row refreshes.
            style.update(style.getId());
            item.refresh();
            dialog.dismiss();
        } else {
            // An invalid code keeps the dialog open so it can be corrected.
            FrameWorkWidget.showToast("颜色代码填写有误");
        }
    }

    @Override
    public void onCancel(AppAlertDialog dialog, EditText editText) {
        // Cancel empties the box but neither closes the dialog nor changes the saved colour.
        editText.setText("");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
