/*
 * Drives the dialog that edits the countdown text format of the widget being designed. The box
 * starts with the stored format. Only the positive button writes it back to the database and
 * refreshes the owning setting row; the other buttons just change the text in the box.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

/** The countdown text's expression (WidgetFeature.timeFormatText): confirm saves the expression, "插入%d" puts %d at the cursor, reset puts back "还有%d天". */
public class DisplayRuleListener implements InputDialogBuilder.DialogCallback {
    public final DisplayRuleSettingItem item;

    public DisplayRuleListener(DisplayRuleSettingItem item) {
        this.item = item;
    }

    @Override
    public void setupInput(EditText editText) {
        // The feature is read through the designer activity's static instance, so that activity
        // must be open while the dialog is.
        editText.setText(WidgetDesignActivity.instance.getWidgetFeature().getTimeFormatText());
    }

    @Override
    public void onPositiveClick(AppAlertDialog dialog, EditText editText) {
        WidgetFeature feature = WidgetDesignActivity.instance.getWidgetFeature();
        feature.setTimeFormatText(editText.getText().toString());
        // Updating with the feature's own id writes the new format to that stored row.
        feature.update(feature.getId());
        item.refresh();
        dialog.dismiss();
    }

    @Override
    public void onNeutralClick(AppAlertDialog dialog, EditText editText) {
        // A cursor of -1 (no selection) is clamped to 0 and inserts at the start. With the text
        // "还有天" and the cursor at 2, the result is "还有%d天".
        editText.getText().insert(Math.max(editText.getSelectionStart(), 0), "%d");
    }

    @Override
    public void onNegativeClick(AppAlertDialog dialog, EditText editText) {
        // Reset only fills the box; nothing is saved until the positive button.
        editText.setText("还有%d天");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
