/*
 * A dialog that cannot be cancelled, showing a spinner and a message TextView side by side with 20
 * dp padding. Callers set the text through messageView.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/** A progress spinner with a message, shown while a LoadTask works. */
public class LoadingDialog extends AlertDialog {
    public final TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        int padding = ColorUtils.dpToPx(context, 20);
        layout.setPadding(padding, padding, padding, padding);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setPadding(padding, 0, 0, 0);
        layout.addView(messageView);
        setView(layout);
        // Back and outside taps cannot close it, so its owner must dismiss it, as LoadTask does in
        // onPostExecute.
        setCancelable(false);
    }
}
