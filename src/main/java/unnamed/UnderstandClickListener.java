/*
 * Handles the acknowledge button of the update notice by writing 114 under version_code in the
 * given activity's CropConstants.PREFS_NAME preferences.
 */
package unnamed;

import android.content.DialogInterface;

import com.example.raccoon.dialogwidget.app.activity.main.MainActivity;

/**
 * "明白" on the update notice: stores the version it told of (114), so it shows no more.
 */
public class UnderstandClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public UnderstandClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // apply() writes asynchronously, and each tap overwrites the same key with the same value.
        activity.getSharedPreferences(CropConstants.PREFS_NAME, MainActivity.MODE_PRIVATE).edit().putInt("version_code", 114).apply();
    }
}
