/*
 * Dialog callbacks for editing the left part of the site logo text. Confirm stores non-empty input
 * in the shared WidgetFeature, updates it by id, refreshes the owning panel and then dismisses;
 * cancel only dismisses and writes nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

public class SideLeftTextListener implements InputDialogBuilder.DialogCallback{

    /**
     * The panel whose refresh redraws the saved text.
     */
    public final SideTextSettingPanel owner;

    public SideLeftTextListener(SideTextSettingPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onPositiveClick(AppAlertDialog builder, EditText content) {
        // Input that is only whitespace is not empty, so it is saved as-is.
        String input = content.getText().toString();
        // Empty input returns without dismissing, so the dialog stays open and the stored text is
        // left unchanged.
        if (TextUtils.isEmpty(input)) {
            return;
        }
        WidgetFeature feature = WidgetDesignActivity.instance.getWidgetFeature();
        feature.setpSiteLeftText(input);
        // The feature is saved before refresh so the preview reads the new text.
        feature.update(feature.getId());
        owner.refresh();
        // Dismissed last, after the save and the refresh have run.
        builder.dismiss();
    }

    @Override
    public void onNegativeClick(AppAlertDialog builder, EditText content) {
        builder.dismiss();
    }

    @Override
    public void onNeutralClick(AppAlertDialog builder, EditText content) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
