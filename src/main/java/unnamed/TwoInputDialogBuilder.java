/*
 * Builds a dialog with two stacked text fields and sends its buttons to an EditCallback. The
 * constructor puts both fields in a vertical LinearLayout and sets it as the dialog's custom view.
 * show then replaces each button's click handler and the dismiss listener with calls that pass
 * both fields to the callback.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * An input dialog with two text fields; like InputDialogBuilder, its buttons go to the callback, which
 * decides when to dismiss.
 */
public class TwoInputDialogBuilder extends AppAlertDialog.Builder {
    public final EditText firstInput;
    public final EditText secondInput;
    public EditCallback listener;

    public TwoInputDialogBuilder(Context context) {
        super(context);
        firstInput = new EditText(context);
        secondInput = new EditText(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = ColorUtils.dpToPx(context, 20);
        // Example: 20dp of padding goes on the left and right, half that on top, and none at the
        // bottom.
        layout.setPadding(padding, padding / 2, padding, 0);
        layout.addView(firstInput);
        layout.addView(secondInput);
        params.mView = layout;
    }

    @Override
    public AppAlertDialog show() {
        final AppAlertDialog dialog = super.show();
        // Handlers are set after super.show(), because the dialog's buttons are fetched only once
        // it is showing. listener must be assigned before any button is tapped or the dialog is
        // dismissed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> listener.onPositiveClick(dialog, firstInput, secondInput));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> listener.onNegativeClick(dialog, firstInput, secondInput));
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(v -> listener.onNeutralClick(dialog, firstInput, secondInput));
        dialog.setOnDismissListener(d -> listener.onDismiss(d));
        return dialog;
    }

    public interface EditCallback {
        void onPositiveClick(AppAlertDialog dialog, EditText first, EditText second);

        void onNegativeClick(AppAlertDialog dialog, EditText first, EditText second);

        void onNeutralClick(AppAlertDialog dialog, EditText first, EditText second);

        void onDismiss(DialogInterface dialog);
    }
}
