/*
 * Dialog button handler that dismisses the dialog and then finishes the activity reached from the
 * dialog's context. The callback given to the constructor is not kept.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

/** The import dialog's "确定": closes it and the screen that imported. */
public class OkClickListener implements DialogInterface.OnClickListener {
    public OkClickListener(TaskCallback callback) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The activity is found from the dialog's context through ColorUtils.activityOf and
        // finished after the dismiss.
        ColorUtils.activityOf(((Dialog) dialog).getContext()).finish();
    }
}
