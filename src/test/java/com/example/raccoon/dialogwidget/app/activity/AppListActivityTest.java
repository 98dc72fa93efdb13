/*
 * Fills Robolectric's package manager with launcher apps, opens the picker, and checks two things:
 * its list is sorted by label, and tapping a row finishes the picker with RESULT_OK and that row's
 * package under "pkg". installLauncherApp is public so the designer tests can put the same apps on
 * the device before they open the picker from an avatar page.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app picker the designer's rows open: the launcher's apps by name, a tap returns the package. */
@RunWith(RobolectricTestRunner.class)
public class AppListActivityTest {

    /** Puts an app with a launcher activity on the device. */
    public static void installLauncherApp(String pkg, String label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".MainActivity";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = pkg;
        // A plain label, so the picker's name for the app comes from here without any resources.
        info.nonLocalizedLabel = label;
        // Registered against the MAIN/LAUNCHER query, so the app appears among the picker's
        // launcher apps.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
    }

    @Test
    public void listsTheLauncherAppsByNameAndReturnsTheTappedOnesPackage() {
        installLauncherApp("com.example.notes", "Notes");
        installLauncherApp("com.example.browser", "Browser");
        Activity picker = Robolectric.buildActivity(AppListActivity.class).setup().get();
        RecyclerView list = picker.findViewById(R.id.rv_app_list);
        Host.settle();
        // Measured and laid out at a fixed 1000 by 2000 px so its rows exist as children for
        // getChildAt.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        // The two, and this app (its main screen is a launcher activity).
        assertEquals(3, list.getAdapter().getItemCount());
        // Sorted by label, "Browser" comes first and "Notes" second, so the tap on child 1 should
        // return the notes package.
        assertEquals("Browser", ((TextView) list.getChildAt(0).findViewById(R.id.app_name)).getText().toString());
        list.getChildAt(1).performClick();

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("com.example.notes", shadowOf(picker).getResultIntent().getStringExtra("pkg"));
    }
}
