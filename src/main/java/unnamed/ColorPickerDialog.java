/*
 * Shows a color picker dialog with a color code text field, an alpha seek bar and a rounded
 * preview swatch. setColor checks a color string, puts it in the field, moves the bar to its alpha
 * and repaints the swatch. Releasing the bar rebuilds the field's color with the new alpha and
 * feeds it back through setColor. The callback must be set before showDialog, which creates and
 * shows the dialog and then sends the three button clicks and the dismissal to it.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class ColorPickerDialog extends AppAlertDialog.Builder implements SeekBar.OnSeekBarChangeListener
{
    public AppAlertDialog dialog;
    public ColorPickerCallback callback;
    public Button cancelButton;
    public Button confirmButton;
    public EditText colorInput;
    public Button neutralButton;
    public ImageView previewView;
    /**
     * Width and height of the preview swatch in pixels, from 56dp.
     */
    public int swatchSize;
    public SeekBar seekBar;
    public TextView valueText;

    public ColorPickerDialog(Context context) {
        super(context);
        View rootView = View.inflate(context, R.layout.widget_color_picker, null);
        colorInput = rootView.findViewById(R.id.edit_color);
        valueText = rootView.findViewById(R.id.text_seekbar_value);
        seekBar = rootView.findViewById(R.id.seekbar);
        previewView = rootView.findViewById(R.id.view_color_preview);
        seekBar.setOnSeekBarChangeListener(this);
        swatchSize = ColorUtils.dpToPx(App.context, 56.0f);
        AlertController.AlertParams params = this.params;
        params.mCancelable = true;
        params.mView = rootView;
    }

    public void showDialog() {
        dialog = create();
        dialog.show();
        neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        confirmButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        // Each handler receives the input field rather than a parsed color, so the callback reads
        // the current text itself.
        confirmButton.setOnClickListener(view -> callback.onConfirm(dialog, colorInput));
        cancelButton.setOnClickListener(view -> callback.onCancel(dialog, colorInput));
        // Reset receives this builder rather than the dialog, so the callback can call setColor to
        // refill the field, bar and swatch.
        neutralButton.setOnClickListener(view -> callback.onReset(this, colorInput));
        dialog.setOnDismissListener(dialog -> callback.onDismiss(dialog));
    }

    public void setColor(String color) {
        if (ColorUtils.isValidColor(color)) {
            int progress = ColorUtils.getAlpha(color);
            colorInput.setText(color);
            seekBar.setProgress(progress);
            GradientDrawable colorBackground = new GradientDrawable();
            colorBackground.setColor(Color.parseColor(color));
            colorBackground.setSize(swatchSize, swatchSize);
            colorBackground.setCornerRadius(ColorUtils.dpToPx(App.context, 16.0f));
            previewView.setBackground(colorBackground);
        } else {
            // On an invalid code the field, bar and preview keep their previous state.
            FrameWorkWidget.showToast("颜色代码有误");
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Zero-padded to three digits, so progress 7 shows as "007" and 255 as "255".
        valueText.setText(String.format("%03d", progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Reads the field's current text, so a code typed by hand since the last setColor is the
        // one that gets the new alpha.
        String inputStr = colorInput.getText().toString();
        if (ColorUtils.isValidColor(inputStr)) {
            // setColor moves the bar with setProgress, which fires onProgressChanged but not this
            // method, so the update does not repeat itself.
            setColor(ColorUtils.withAlpha(inputStr, seekBar.getProgress()));
        } else {
            FrameWorkWidget.showToast("颜色代码有误");
        }
    }

    public interface ColorPickerCallback {
        void onConfirm(AppAlertDialog dialog, EditText input);

        void onCancel(AppAlertDialog dialog, EditText input);

        void onReset(ColorPickerDialog dialog, EditText input);

        void onDismiss(DialogInterface dialog);
    }
}
