/*
 * Holds one dialog's settings in plain public fields and copies them onto an appcompat AlertDialog
 * in one call. AppAlertDialog.Builder and AvatarPanel fill an AlertParams, and apply then runs
 * once on the new dialog before it is shown.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's own dialog parameters: appcompat keeps its AlertController package-private, so the
 * builders here fill these fields and apply them to the dialog they create.
 */
public class AlertController {

    public static class AlertParams {
        public CharSequence mTitle;
        public CharSequence mMessage;
        /**
         * Zero means no icon, so apply skips setIcon for it.
         */
        public int mIconId;
        public View mView;
        /**
         * Starts true, so a dialog stays cancelable unless a caller clears this before apply.
         */
        public boolean mCancelable = true;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        public CharSequence mNeutralButtonText;
        public DialogInterface.OnClickListener mNeutralButtonListener;

        /** Sets title, icon, message, view, the buttons that have a text, and cancelability. */
        public void apply(AlertDialog dialog) {
            if (mTitle != null) {
                dialog.setTitle(mTitle);
            }
            if (mIconId != 0) {
                dialog.setIcon(mIconId);
            }
            if (mMessage != null) {
                dialog.setMessage(mMessage);
            }
            if (mView != null) {
                dialog.setView(mView);
            }
            // A button is added only when its text is set, so a listener with no text is dropped.
            if (mPositiveButtonText != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, mPositiveButtonText, mPositiveButtonListener);
            }
            if (mNegativeButtonText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, mNegativeButtonText, mNegativeButtonListener);
            }
            if (mNeutralButtonText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEUTRAL, mNeutralButtonText, mNeutralButtonListener);
            }
            // This is set every time, unlike the other fields, so the default of true reaches the
            // dialog even when nothing else is set.
            dialog.setCancelable(mCancelable);
        }
    }
}
