/*
 * Opens SettingsActivity and clicks its preference rows. It checks the stored booleans in the
 * preference file named by CropConstants.PREFS_NAME, and that the theme row starts ThemeActivity.
 * The shared row helper finds a preference by its title, scrolling the list until that row is
 * bound, and ThemeTest uses it on its own preference screen.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.host.Host;
import com.example.raccoon.dialogwidget.host.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CropConstants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen: the switches that the image pickers and the widget tap service read, and the theme. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** The row of the preference with this title on a preference screen, scrolled into view. */
    public static View row(Activity activity, String title) {
        RecyclerView list = Host.find(activity.getWindow().getDecorView(), RecyclerView.class);
        // The search starts only once the list has bound some rows.
        Host.settle(() -> list.getChildCount() > 0);
        // Each pass checks the rows bound now before scrolling further, so a row visible at the
        // start is found without any scrolling.
        for (int position = 0; position <= list.getAdapter().getItemCount(); position++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView label = list.getChildAt(i).findViewById(android.R.id.title);
                if (label != null && label.getText().toString().equals(title)) {
                    return list.getChildAt(i);
                }
            }
            list.scrollToPosition(position);
            // Idling the main looper lets the list bind the rows scrolled into view before the
            // next check.
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void switchesChangeWhatTheirReadersReadAndTheThemeRowOpensTheThemeScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity settings = new Screens().start(new Intent(app, SettingsActivity.class));
        SharedPreferences prefs = app.getSharedPreferences(CropConstants.PREFS_NAME, Context.MODE_PRIVATE);

        // Both are on until turned off, as their readers default to.
        row(settings, app.getString(R.string.settings_use_saf)).performClick();
        // Read with a default of true, so false proves the click stored the switch as off.
        assertFalse(prefs.getBoolean("use_saf", true));
        row(settings, app.getString(R.string.settings_double_click)).performClick();
        assertFalse(prefs.getBoolean("double_click", true));
        row(settings, app.getString(R.string.settings_use_saf)).performClick();
        // Read with a default of false, so true proves the second click stored the switch back on.
        assertTrue(prefs.getBoolean("use_saf", false));

        row(settings, app.getString(R.string.theme_title)).performClick();
        Intent theme = shadowOf(settings).getNextStartedActivity();
        // Compared by class name, built from the app's package name.
        assertEquals(app.getPackageName() + ".app.activity.ThemeActivity", theme.getComponent().getClassName());
    }
}
