/*
 * A click handler that closes the goal action activity's current dialog.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.widget.target.activity.TargetActionActivity;

public class TargetDismissClickListener implements View.OnClickListener {

    /**
     * Its actionDialog must hold a dialog by the time of the click.
     */
    public final TargetActionActivity activity;

    public TargetDismissClickListener(TargetActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Reads activity.actionDialog at click time, so a dialog assigned after construction is the one
        // dismissed.
        activity.actionDialog.dismiss();
    }
}
