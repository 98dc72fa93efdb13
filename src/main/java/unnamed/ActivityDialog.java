/*
 * Builds an alert dialog that keeps its activity for later use and cannot be cancelled by default.
 */
package unnamed;

import android.app.Activity;

/**
 * 页面弹窗
 */
public class ActivityDialog extends AppAlertDialog.Builder {

    public Activity activity;

    public ActivityDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        params.mCancelable = false;
    }
}
