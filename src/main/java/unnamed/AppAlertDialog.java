/*
 * Builder records a title, a message and two buttons in an AlertParams. create makes a new
 * AppAlertDialog and copies those settings onto it, and show does the same and also displays the
 * dialog. Nothing reaches a dialog before create.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's alert dialog. Its Builder collects the dialog's parameters in {@code params} and
 * creates the dialog from them.
 */
public class AppAlertDialog extends AlertDialog {

    public AppAlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        public final Context context;
        /**
         * Each builder owns one params object, so calling create twice gives two dialogs with the
         * same settings.
         */
        public final AlertController.AlertParams params = new AlertController.AlertParams();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            params.mTitle = title;
            return this;
        }

        public Builder setMessage(int messageId) {
            // The resource is resolved at once with the builder's context, so an unknown id throws
            // here, not at create.
            params.mMessage = context.getText(messageId);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            params.mPositiveButtonText = text;
            params.mPositiveButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            params.mNegativeButtonText = text;
            params.mNegativeButtonListener = listener;
            return this;
        }

        public AppAlertDialog create() {
            AppAlertDialog dialog = new AppAlertDialog(context);
            // Applied before show, so the title, the buttons and cancelability are in place when
            // the dialog first appears.
            params.apply(dialog);
            return dialog;
        }

        public AppAlertDialog show() {
            AppAlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
