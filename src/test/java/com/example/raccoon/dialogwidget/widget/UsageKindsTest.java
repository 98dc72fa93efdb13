/*
 * Checks the usage-stats widget kinds against usage events fed to Robolectric's UsageStatsManager
 * shadow, with usage access set through the AppOpsManager shadow. ListWidget.place creates a chip
 * or card widget with a feature or style tweak, tap fires a view's click and returns the intent it
 * started, and rows builds a card's rows through CardUsageFactory. Each test sets the access mode
 * and adds its events before it places a widget, because the widget reads both when it draws.
 */
package com.example.raccoon.dialogwidget.widget;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.List;

import unnamed.CardUsageFactory;
import unnamed.ColorUtils;
import unnamed.WidgetKind;

import static com.example.raccoon.dialogwidget.widget.ListWidget.place;
import static com.example.raccoon.dialogwidget.widget.ListWidget.rowText;
import static com.example.raccoon.dialogwidget.widget.ListWidget.tapRow;
import static com.example.raccoon.dialogwidget.widget.KindsHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The usage kinds show today's foreground time of apps from the usage events, and ask for usage access without it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UsageKindsTest {
    private static final String MAPS = "com.example.maps";
    private static final String NEWS = "com.example.news";
    private Application app;
    private ShadowUsageStatsManager usage;
    /**
     * Start of the current period from ColorUtils.periodStartMillis; every event time below is an
     * offset from it.
     */
    private long today;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The shadow lets the test add usage events directly instead of generating real app use.
        usage = shadowOf((UsageStatsManager) app.getSystemService(Application.USAGE_STATS_SERVICE));
        today = ColorUtils.periodStartMillis();
    }

    /**
     * Sets the GET_USAGE_STATS app op for this app's uid and package: MODE_ALLOWED grants usage
     * access and MODE_IGNORED withholds it.
     */
    private void grant(int mode) {
        shadowOf((AppOpsManager) app.getSystemService(Application.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    /**
     * One session that resumes at from and pauses at to, so it counts to - from milliseconds.
     */
    private void use(String pkg, long from, long to) {
        usage.addEvent(pkg, from, UsageEvents.Event.ACTIVITY_RESUMED);
        usage.addEvent(pkg, to, UsageEvents.Event.ACTIVITY_PAUSED);
    }

    /** Maps: 65 min in two sessions today (and an hour yesterday); news: 20 min today. */
    private void twoAppsUsedToday() {
        use(MAPS, today - 7200000, today - 3600000);
        // 3000000 ms is 50 minutes and the later 900000 ms session is 15, giving Maps 65 minutes
        // today; news gets 1200000 ms, which is 20 minutes.
        use(MAPS, today + 3600000, today + 3600000 + 3000000);
        use(NEWS, today + 7200000, today + 7200000 + 1200000);
        use(MAPS, today + 8000000, today + 8000000 + 900000);
    }

    @Test
    public void chipShowsTheChosenAppsTimeOrAllAppsTogether() throws Exception {
        grant(AppOpsManager.MODE_ALLOWED);
        twoAppsUsedToday();
        ListWidget maps = place("CHIP_USAGE_STATS", w -> w.getWidgetFeature().setPackageName(MAPS));
        // With access granted the tap starts nothing and only refreshes the text: 65 minutes shows
        // as 1小时5分钟.
        assertNull(maps.tap(R.id.chip_do));
        assertEquals("已使用：1小时5分钟", text(maps.widgets.view(), R.id.chip_content));

        ListWidget all = place("CHIP_USAGE_STATS", w -> {
            // This package name selects all apps together, 65 + 20 = 85 minutes, shown as 1小时25分钟;
            // the %s in the format takes the duration text.
            w.getWidgetFeature().setPackageName("com.example.raccoon.dialogwidget.all_usage");
            w.getWidgetFeature().setAppUsageFormat("今天%s");
        });
        all.tap(R.id.chip_do);
        assertEquals("今天1小时25分钟", text(all.widgets.view(), R.id.chip_content));

        // An app not used today: no data
        ListWidget idle = place("CHIP_USAGE_STATS", w -> w.getWidgetFeature().setPackageName("com.example.idle"));
        idle.tap(R.id.chip_do);
        assertEquals("已使用：(无数据)", text(idle.widgets.view(), R.id.chip_content));
        // A format that does not take the text: the fixed message, with data or without.
        ListWidget wrong = place("CHIP_USAGE_STATS", w -> {
            w.getWidgetFeature().setPackageName("com.example.idle");
            // %d cannot take the duration text, so formatting fails and the fixed error message is
            // shown in place of any data.
            w.getWidgetFeature().setAppUsageFormat("%d分钟");
        });
        wrong.tap(R.id.chip_do);
        assertEquals("表达式填写错误", text(wrong.widgets.view(), R.id.chip_content));
    }

    @Test
    public void chipWithoutUsageAccessSaysSoAndItsButtonAsksForIt() throws Exception {
        grant(AppOpsManager.MODE_IGNORED);
        ListWidget chip = place("CHIP_USAGE_STATS", w -> w.getWidgetFeature().setPackageName(MAPS));
        // The launcher's periodic update
        FrameWorkWidget.sendUpdate(WidgetKind.CHIP_USAGE_STATS.typeId);
        // The update alone puts the message on the chip without a tap; the button then starts the
        // usage-access settings screen.
        assertEquals("未获得【使用情况访问权限】", text(chip.widgets.view(), R.id.chip_content));
        Intent asked = chip.tap(R.id.chip_do);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, asked.getAction());
    }

    @Test
    public void cardListsTheAppsMostUsedFirstAndItsRowsOpenThem() throws Exception {
        grant(AppOpsManager.MODE_ALLOWED);
        twoAppsUsedToday();
        // One column keeps every row in CardUsageColumn1.
        ListWidget card = place("CARD_USAGE_STATS", w -> w.getWidgetStyle().setUsageColNum(1));
        List<RemoteViews> rows = card.rows(CardUsageFactory::new);
        // Only apps used today appear, Maps and news; Maps at 65 minutes comes before news at 20.
        assertEquals(2, rows.size());
        View view = card.show(R.id.CardUsageColumn1, rows);
        assertEquals(MAPS, rowText(view, R.id.CardUsageColumn1, 0, R.id.tv_title));
        assertEquals("1小时5分钟", rowText(view, R.id.CardUsageColumn1, 0, R.id.tv_subtitle));
        assertEquals("20分钟", rowText(view, R.id.CardUsageColumn1, 1, R.id.tv_subtitle));

        // A tap on a row opens its app
        Intent open = tapRow(view, R.id.CardUsageColumn1, 1, R.id.ll_item);
        // The row opens DrawboardActivity with the app's package in the extras rather than
        // launching the app itself.
        assertEquals(DrawboardActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getExtras().toString().contains(NEWS));
    }

    @Test
    public void cardWithoutUsageAccessHasOneRowWhoseButtonAsksForIt() throws Exception {
        grant(AppOpsManager.MODE_IGNORED);
        ListWidget card = place("CARD_USAGE_STATS", w -> w.getWidgetStyle().setUsageColNum(1));
        List<RemoteViews> rows = card.rows(CardUsageFactory::new);
        View view = card.show(R.id.CardUsageColumn1, rows);
        // Without access the card holds a single placeholder row reading (无数据), and that row's
        // refresh button leads to the usage-access settings screen.
        assertEquals(1, rows.size());
        assertEquals("(无数据)", rowText(view, R.id.CardUsageColumn1, 0, R.id.tv_subtitle));
        Intent asked = tapRow(view, R.id.CardUsageColumn1, 0, R.id.btn_refresh_data);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, asked.getAction());
    }
}
