/*
 * Dialog callbacks for editing the usage-text expression kept in the designer's shared
 * WidgetFeature. Confirm saves it by id, refreshes the owning row and dismisses; the other two
 * buttons only change the field and leave the dialog open.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

/** The usage text's expression (WidgetFeature.appUsageFormat): confirm saves the expression, "插入%s" puts %s at the cursor, reset puts back "已使用：%s". */
public class RuleDialogListener implements InputDialogBuilder.DialogCallback {
    public final RuleHelpItem item;

    public RuleDialogListener(RuleHelpItem item) {
        this.item = item;
    }

    @Override
    public void setupInput(EditText editText) {
        editText.setText(WidgetDesignActivity.instance.getWidgetFeature().getAppUsageFormat());
    }

    @Override
    public void onPositiveClick(AppAlertDialog dialog, EditText editText) {
        WidgetFeature feature = WidgetDesignActivity.instance.getWidgetFeature();
        // Saved as typed, untrimmed and unchecked, so an empty text or one without %s is stored
        // too.
        feature.setAppUsageFormat(editText.getText().toString());
        feature.update(feature.getId());
        item.refresh();
        dialog.dismiss();
    }

    @Override
    public void onNeutralClick(AppAlertDialog dialog, EditText editText) {
        // getSelectionStart gives -1 when the field has no cursor, so the index is clamped to 0
        // and %s then goes at the start.
        editText.getText().insert(Math.max(editText.getSelectionStart(), 0), "%s");
    }

    @Override
    public void onNegativeClick(AppAlertDialog dialog, EditText editText) {
        // Only replaces the field's text; nothing is saved until confirm, and this callback does
        // not dismiss.
        editText.setText("已使用：%s");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
