package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * An input dialog with two text fields; like InputDialogBuilder, its buttons go to the callback, which
 * decides when to dismiss.
 */
public class AlertDialogBuilder extends DialogBuilder.Builder {
    public final EditText firstInput;
    public final EditText secondInput;
    public EditCallback listener;

    public AlertDialogBuilder(Context context) {
        super(context);
        firstInput = new EditText(context);
        secondInput = new EditText(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = ColorUtils.dpToPx(context, 20);
        layout.setPadding(padding, padding / 2, padding, 0);
        layout.addView(firstInput);
        layout.addView(secondInput);
        params.mView = layout;
    }

    @Override
    public DialogBuilder show() {
        final DialogBuilder dialog = super.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> listener.onPositiveClick(dialog, firstInput, secondInput));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> listener.onNegativeClick(dialog, firstInput, secondInput));
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(v -> listener.onNeutralClick(dialog, firstInput, secondInput));
        dialog.setOnDismissListener(d -> listener.onDismiss(d));
        return dialog;
    }

    public interface EditCallback {
        void onPositiveClick(DialogBuilder dialog, EditText first, EditText second);

        void onNegativeClick(DialogBuilder dialog, EditText first, EditText second);

        void onNeutralClick(DialogBuilder dialog, EditText first, EditText second);

        void onDismiss(DialogInterface dialog);
    }
}
