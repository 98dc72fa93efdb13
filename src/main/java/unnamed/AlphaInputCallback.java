/*
 * Handles the confirm press of the alpha dialog. It checks that the typed number lies in 0..255
 * and passes it with the stored bubble color to ColorUtils.withAlpha. It then updates the color
 * swatch, alpha summary and bubble preview, saves the new color and asks the host activity to
 * refresh. The negative, neutral and dismiss callbacks do nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.preference.Preference;

import com.example.raccoon.dialogwidget.app.activity.ThemeActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class AlphaInputCallback implements InputDialogBuilder.DialogCallback {
    public final AlphaClickListener clickListener;
    public final Preference alphaBtn;

    public AlphaInputCallback(AlphaClickListener listener, Preference alphaBtn) {
        this.clickListener = listener;
        this.alphaBtn = alphaBtn;
    }

    @Override
    public void onPositiveClick(AppAlertDialog dialog, EditText editText) {
        String text = editText.getText().toString();
        // Empty input means 255, fully opaque. Digits beyond int range are out of range too.
        String alphaStr = TextUtils.isEmpty(text) ? "255" : text;
        int alphaInt;
        try {
            alphaInt = Integer.parseInt(alphaStr);
        } catch (NumberFormatException e) {
            alphaInt = -1;
        }
        // Parse failures, which were mapped to -1 above, and values such as 300 both end here with
        // a toast; the return skips the dismiss at the end.
        if (alphaInt < 0 || alphaInt > 255) {
            FrameWorkWidget.showToast("透明度值在 0 ～ 255 之间");
            return;
        }
        // The stored color falls back to the same default used when the screen is built, and the
        // withAlpha result replaces it for both display and storage.
        String colorStr = ThemeSettingsFragment.getPrefString(clickListener.fragment, clickListener.colorBtn, "#e0f2f1");
        colorStr = ColorUtils.withAlpha(colorStr, alphaInt);
        clickListener.colorBtn.setIcon(clickListener.fragment.buildColorDrawable(colorStr));
        clickListener.colorBtn.setSummary(colorStr);
        ThemeSettingsFragment.putPrefString(clickListener.fragment, clickListener.colorBtn, colorStr);

        alphaBtn.setSummary(alphaInt + "");

        // The bubble preview is redrawn because it is filled with the bubble color; its radius is
        // read from prefs with a 4dp fallback.
        clickListener.radiusBtn.setIcon(clickListener.fragment.buildBubbleDrawable(colorStr, ThemeSettingsFragment.getPrefString(clickListener.fragment, clickListener.radiusBtn, ThemeSettingsFragment.getPrefString(clickListener.fragment, clickListener.radiusBtn, "4dp"))));

        ((ThemeActivity) clickListener.fragment.host).refresh();

        dialog.dismiss();
    }

    @Override
    public void onNegativeClick(AppAlertDialog dialog, EditText editText) {

    }

    @Override
    public void onNeutralClick(AppAlertDialog dialog, EditText editText) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
