/*
 * Hosts a preference fragment that inflates settings_preferences into the shared file named by
 * CropConstants.PREFS_NAME. The activity itself has no data to load and ignores clicks.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.os.Bundle;
import android.view.View;

import androidx.preference.PreferenceFragmentCompat;

import com.example.raccoon.dialogwidget.R;

import unnamed.CropConstants;

/**
 * The app's settings: the switches that the image pickers (use_saf) and the widget tap service
 * (double_click) read from CropConstants.PREFS_NAME, and the way to the theme screen.
 */
public class SettingsActivity extends AppBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public void initView() {
        // replace leaves only this fragment in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.settings_container, new SettingsFragment()).commit();
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onBtnClick(View view) {
    }

    /**
     * Static, so the fragment holds no reference to the activity and the fragment manager can
     * recreate it through its no-argument constructor.
     */
    public static class SettingsFragment extends PreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // The file the readers use, chosen before the switches bind to it.
            getPreferenceManager().setSharedPreferencesName(CropConstants.PREFS_NAME);
            setPreferencesFromResource(R.xml.settings_preferences, rootKey);
        }
    }
}
