/*
 * Opens the theme import dialog when its preference is tapped, with import, cancel and
 * clipboard-paste buttons and a hint in the input box. An ImportDialogCallback handles the
 * presses. It reads the fragment and the five preferences that a successful import rewrites from
 * this listener's fields.
 */
package unnamed;

import unnamed.AlertController;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

public class ImportClickListener implements Preference.OnPreferenceClickListener {
    public final ThemeSettingsFragment fragment;
    public final Preference themeName;
    public final Preference colorBtn;
    public final Preference fontColorBtn;
    public final Preference alphaBtn;
    public final ListPreference radiusBtn;

    public ImportClickListener(ThemeSettingsFragment fragment, Preference themeName, Preference colorBtn, Preference fontColorBtn, Preference alphaBtn, ListPreference radiusBtn) {
        this.fragment = fragment;
        this.themeName = themeName;
        this.colorBtn = colorBtn;
        this.fontColorBtn = fontColorBtn;
        this.alphaBtn = alphaBtn;
        this.radiusBtn = radiusBtn;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        InputDialogBuilder builder = new InputDialogBuilder(fragment.getActivity());
        AlertController.AlertParams params = builder.params;
        params.mTitle = preference.getTitle().toString();
        params.mPositiveButtonText = "导入";
        params.mPositiveButtonListener = null;
        params.mNegativeButtonText = "取消";
        params.mNegativeButtonListener = null;
        params.mNeutralButtonText = "剪贴板填入";
        params.mNeutralButtonListener = null;
        builder.callback = new ImportDialogCallback(this);
        builder.editText.setHint("自动识别主题配置信息");
        builder.show();
        // Returning true marks the click as handled, so the preference's default click behaviour
        // is not run.
        return true;
    }
}
