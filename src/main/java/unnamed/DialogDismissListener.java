package unnamed;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final ToDoItemEditHandler host;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is closed first, then the activity finishes and its task is removed from
        // recents.
        dialog.dismiss();
        this.host.requireActivity().finishAndRemoveTask();
    }

    public DialogDismissListener(ToDoItemEditHandler toDoItemEditHandler) {
        this.host = toDoItemEditHandler;
    }
}
