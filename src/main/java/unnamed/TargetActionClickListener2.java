package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.widget.target.activity.TargetActionActivity;

public class TargetActionClickListener2 implements View.OnClickListener {
    public final TargetActionActivity activity;

    public TargetActionClickListener2(TargetActionActivity targetActionActivity) {
        this.activity = targetActionActivity;
    }

    @Override
    public void onClick(final View view) {
        // The dialog is shown first, then the popup is dismissed, so the two replace each other.
        this.activity.actionDialog.show();
        this.activity.targetDialog.dismiss();
    }
}
