/*
 * Checks UsageStatsHelper.queryUsageByPackage, which sums each listed package's foreground time
 * between a start and an end time from usage events. Sessions are clipped to that window, and
 * packages with no time in it are left out of the result.
 */
package com.example.raccoon.dialogwidget.widget;

import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ColorUtils;
import unnamed.UsageStatsHelper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Foreground time per app is summed over the period asked for only. */
@RunWith(RobolectricTestRunner.class)
public class UsageStatsHelperTest {
    private static final String MAPS = "com.example.maps";
    private static final String NEWS = "com.example.news";
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowUsageStatsManager usage = shadowOf((UsageStatsManager) app.getSystemService(Application.USAGE_STATS_SERVICE));
    /**
     * Period start; the window and the event times below are offsets from it.
     */
    private final long today = ColorUtils.periodStartMillis();

    @Test
    public void usageSumsCountOnlyThePeriod() {
        // In front since before the period: counts from its start; still in front at its end: counts to it
        usage.addEvent(MAPS, today - 600000, UsageEvents.Event.ACTIVITY_RESUMED);
        usage.addEvent(MAPS, today + 600000, UsageEvents.Event.ACTIVITY_PAUSED);
        // News resumes 50 minutes after the start and never pauses, so it counts up to the
        // window's end at 60 minutes: 3600000 - 3000000 = 600000. Maps resumed 10 minutes early
        // and counts only the 600000 ms from the start to its pause.
        usage.addEvent(NEWS, today + 3000000, UsageEvents.Event.ACTIVITY_RESUMED);
        ArrayList<String> both = new ArrayList<>(Arrays.asList(NEWS, MAPS, "com.example.idle"));
        List<UsageStatsHelper.Summary> sums = UsageStatsHelper.queryUsageByPackage(app, today, today + 3600000, both);
        // The idle package has no events in the window and is left out, so there are two entries.
        assertEquals(2, sums.size());
        assertEquals(NEWS, sums.get(0).packageName);
        assertEquals(600000, sums.get(0).totalTime);
        assertEquals(600000, sums.get(1).totalTime);
        // A later period leaves the earlier use out
        List<UsageStatsHelper.Summary> later = UsageStatsHelper.queryUsageByPackage(app, today + 1200000, today + 3600000, both);
        assertEquals(1, later.size());
        assertEquals(NEWS, later.get(0).packageName);
    }
}
