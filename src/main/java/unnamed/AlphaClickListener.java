/*
 * Opens a number input dialog with a single confirm button when the alpha preference is tapped,
 * titled with that preference's title. An AlphaInputCallback handles the typed value and reaches
 * the fragment, color and radius preferences through this listener's fields.
 */
package unnamed;

import android.text.InputType;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

public class AlphaClickListener implements Preference.OnPreferenceClickListener {
    public final ThemeSettingsFragment fragment;
    public final Preference colorBtn;
    public final ListPreference radiusBtn;

    public AlphaClickListener(ThemeSettingsFragment fragment, Preference colorBtn, ListPreference radiusBtn) {
        this.fragment = fragment;
        this.colorBtn = colorBtn;
        this.radiusBtn = radiusBtn;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        InputDialogBuilder builder = new InputDialogBuilder(fragment.getActivity());
        AlertController.AlertParams params = builder.params;
        params.mTitle = preference.getTitle().toString();
        params.mPositiveButtonText = "确定";
        params.mPositiveButtonListener = null;
        builder.callback = new AlphaInputCallback(this, preference);
        // Sets a digits-only keyboard; empty and out-of-range values are still rejected in the
        // callback.
        builder.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        builder.show();
        // Returning true marks the click as handled.
        return true;
    }
}
