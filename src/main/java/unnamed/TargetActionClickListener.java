/*
 * Click handler that switches the target action activity from its target dialog to its action
 * dialog, showing the new one before dismissing the old.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.widget.target.activity.TargetActionActivity;

public class TargetActionClickListener implements View.OnClickListener {

    public final TargetActionActivity activity;

    public TargetActionClickListener(TargetActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.actionDialog.show();
        activity.targetDialog.dismiss();
    }
}
