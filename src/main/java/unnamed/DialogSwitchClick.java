/*
 * Swaps one dialog for another on click: the activity's target dialog is dismissed first, then its
 * action dialog is shown.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.widget.target.activity.TargetActionActivity;

public class DialogSwitchClick implements View.OnClickListener {
    public final TargetActionActivity activity;

    public DialogSwitchClick(TargetActionActivity targetActionActivity) {
        this.activity = targetActionActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.targetDialog.dismiss();
        this.activity.actionDialog.show();
    }
}
