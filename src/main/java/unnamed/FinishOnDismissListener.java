/*
 * Dialog dismiss listener that finishes the given activity and removes its task, so closing the
 * dialog also closes the screen that hosted it.
 */
package unnamed;

import android.content.DialogInterface;

import com.example.raccoon.dialogwidget.widget.target.activity.TargetActionActivity;

public class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    public final TargetActionActivity activity;

    public FinishOnDismissListener(TargetActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finishAndRemoveTask();
    }
}
