/*
 * Handles a tap on a colour swatch: onClick copies the stored colour code to the clipboard and
 * shows a short toast naming it.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.app.activity.ColorCaptureActivity;

/** A palette swatch: a tap copies its colour code. */
public class ColorClickListener implements View.OnClickListener {
    public final ColorCaptureActivity.ColorCaptureAdapter adapter;
    public final String colorCode;

    public ColorClickListener(ColorCaptureActivity.ColorCaptureAdapter adapter, String colorCode) {
        this.adapter = adapter;
        this.colorCode = colorCode;
    }

    @Override
    public void onClick(View v) {
        ColorUtils.copyToClipboard(colorCode);
        // The toast takes the tapped view's context, so the listener needs no context of its own.
        Toast.makeText(v.getContext(), "已复制 " + colorCode, Toast.LENGTH_SHORT).show();
    }
}
