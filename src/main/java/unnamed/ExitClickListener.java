/*
 * Closes a dialog and ends the hosting fragment's activity when one of the dialog's buttons is
 * tapped.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

public final class ExitClickListener implements DialogInterface.OnClickListener {
    /**
     * Must be attached when the button is tapped, since requireActivity throws
     * IllegalStateException otherwise.
     */
    public final Fragment host;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is closed first, then the activity finishes and its task is removed from
        // recents.
        dialog.dismiss();
        this.host.requireActivity().finishAndRemoveTask();
    }

    public ExitClickListener(Fragment fragment) {
        this.host = fragment;
    }
}
