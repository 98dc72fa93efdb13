package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.widget.target.activity.TargetActionActivity;

public class DismissClickListener implements View.OnClickListener {

    public final TargetActionActivity activity;

    public DismissClickListener(TargetActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Reads activity.dialog at click time, so a dialog assigned after construction is the one
        // dismissed.
        activity.dialog.dismiss();
    }
}
