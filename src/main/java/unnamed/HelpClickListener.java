/*
 * A dialog button listener that opens ColorCaptureActivity from the dialog's activity and then
 * finishes that activity. The callback passed to the constructor is not kept.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.example.raccoon.dialogwidget.app.activity.ColorCaptureActivity;

/** The import dialog's "如何使用？": opens the palette library (its help is there) in place of the import screen. */
public class HelpClickListener implements DialogInterface.OnClickListener {
    public HelpClickListener(TaskCallback callback) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The cast requires this listener to be set on a Dialog; ColorUtils.activityOf supplies
        // the activity that both starts the new screen and is finished.
        Activity activity = ColorUtils.activityOf(((Dialog) dialog).getContext());
        activity.startActivity(new Intent(activity, ColorCaptureActivity.class));
        activity.finish();
    }
}
