/*
 * Handles the font color picker dialog: the dialog can be filled from the current style's font
 * color, and reset loads a color from the clipboard. On confirm, a typed code is validated and
 * saved to the widget style, and the owning panel is refreshed.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class FontColorDialogListener implements ColorPickerDialog.ColorPickerCallback {
    public final ColorCodePanel panel;

    public FontColorDialogListener(ColorCodePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {

    }

    /**
     * This is not a callback override. It fills the dialog with the font color of the style being
     * edited in the design activity.
     */
    public void fillCurrentColor(ColorPickerDialog dialog) {
        WidgetStyle widgetStyle = WidgetDesignActivity.instance.getWidgetStyle();
        dialog.setColor(widgetStyle.getFontColor());
    }

    @Override
    public void onReset(ColorPickerDialog dialog, EditText editText) {
        // Reset loads clipboard text into the dialog without validating it here. A null result
        // shows a toast instead.
        String clip = ColorUtils.getClipboardText();
        if (clip != null) {
            dialog.setColor(clip);
        }
        else {
            FrameWorkWidget.showToast("剪贴板没有任何内容");
        }
    }

    @Override
    public void onConfirm(AppAlertDialog dialog, EditText editText) {
        String input = editText.getText().toString();
        // Invalid input only shows a toast and leaves the dialog open for correction. Only a valid
        // code is written to the style and closes the dialog.
        if (ColorUtils.isValidColor(input)) {
            WidgetStyle widgetStyle = WidgetDesignActivity.instance.getWidgetStyle();
            widgetStyle.setFontColor(input);
            widgetStyle.update(widgetStyle.getId());
            panel.refresh();
            dialog.dismiss();
        }
        else {
            FrameWorkWidget.showToast("颜色代码填写有误");
        }
    }

    @Override
    public void onCancel(AppAlertDialog dialog, EditText editText) {
        // Here cancel only clears the text field. It does not change the style.
        editText.setText("");
    }
}
