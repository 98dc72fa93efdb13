/*
 * Builds an alert dialog whose only content is an EditText, padded inside a FrameLayout. show lets
 * the base builder create and show the dialog, then replaces each button's click handler so a tap
 * goes to the callback with the dialog and the field. Dismissal is routed to the callback too, so
 * the callback must be set before show.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * An input dialog: one text field, and buttons that go to the callback with the field instead of
 * closing the dialog, so the callback decides when to dismiss.
 */
public class InputDialogBuilder extends AppAlertDialog.Builder {
    public final EditText editText;
    public DialogCallback callback;

    public InputDialogBuilder(Context context) {
        this(context, true);
    }

    public InputDialogBuilder(Context context, boolean cancelable) {
        super(context);
        editText = new EditText(context);
        FrameLayout frame = new FrameLayout(context);
        int padding = ColorUtils.dpToPx(context, 20);
        // The field is inset 20 dp at the sides, 10 dp at the top and not at all at the bottom.
        frame.setPadding(padding, padding / 2, padding, 0);
        frame.addView(editText);
        params.mView = frame;
        // When cancelable is false, back and outside taps do not close the dialog, which leaves
        // closing to the callback.
        params.mCancelable = cancelable;
    }

    @Override
    public AppAlertDialog show() {
        // The dialog's buttons are available after it has been shown, so their listeners are
        // replaced after super.show().
        final AppAlertDialog dialog = super.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> callback.onPositiveClick(dialog, editText));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> callback.onNegativeClick(dialog, editText));
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(v -> callback.onNeutralClick(dialog, editText));
        // Every way the dialog closes, cancelling included, reaches onDismiss.
        dialog.setOnDismissListener(d -> callback.onDismiss(d));
        return dialog;
    }

    public interface DialogCallback {
        void onPositiveClick(AppAlertDialog dialog, EditText editText);

        void onNegativeClick(AppAlertDialog dialog, EditText editText);

        void onNeutralClick(AppAlertDialog dialog, EditText editText);

        void onDismiss(DialogInterface dialog);

        /** Prepares the input before the dialog shows (its text, filters); the caller calls it. */
        default void setupInput(EditText editText) {
        }
    }
}
