/*
 * Dialog callbacks for the right-hand logo text, taking the same steps as the left one but writing
 * chatContent.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

/** The right-hand text of the site logo, the widget's own text (chatContent); the twin of SideLeftTextListener. */
public class SideRightTextListener implements InputDialogBuilder.DialogCallback {

    public final SideTextSettingPanel owner;

    public SideRightTextListener(SideTextSettingPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onPositiveClick(AppAlertDialog builder, EditText content) {
        // Whitespace-only input is not empty to TextUtils.isEmpty, so it is saved as typed.
        String input = content.getText().toString();
        // Empty input returns without dismissing: the dialog stays open and the stored text is
        // unchanged.
        if (TextUtils.isEmpty(input)) {
            return;
        }
        WidgetFeature feature = WidgetDesignActivity.instance.getWidgetFeature();
        feature.setChatContent(input);
        // Updated by id before owner.refresh so the panel reads the saved text.
        feature.update(feature.getId());
        owner.refresh();
        builder.dismiss();
    }

    @Override
    public void onNegativeClick(AppAlertDialog builder, EditText content) {
        // Cancel discards the input; nothing is written.
        builder.dismiss();
    }

    @Override
    public void onNeutralClick(AppAlertDialog builder, EditText content) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
