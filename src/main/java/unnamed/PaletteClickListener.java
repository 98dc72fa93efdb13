/*
 * Sends a palette's colour strings back to the activity that started this screen, as the "colors"
 * extra of an OK result, then closes this screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.ColorCaptureActivity;

/** A palette's "一键配置" button: hands the palette's colours back to the screen that asked (843). */
public class PaletteClickListener implements View.OnClickListener {
    public final String[] colors;

    public PaletteClickListener(ColorCaptureActivity.ColorCaptureAdapter adapter, String[] colors) {
        this.colors = colors;
    }

    @Override
    public void onClick(View v) {
        Activity activity = ColorUtils.activityOf(v.getContext());
        // The result must be set before finish, or the caller does not receive it in
        // onActivityResult.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("colors", colors));
        activity.finish();
    }
}
