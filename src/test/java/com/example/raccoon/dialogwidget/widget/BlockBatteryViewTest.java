/*
 * Checks that the battery block reads level, scale and status from the sticky
 * ACTION_BATTERY_CHANGED broadcast each time it redraws: when placed, on a provider update for its
 * kind, and on a tap. battery() replaces the sticky intent, so each redraw sees the latest values.
 */
package com.example.raccoon.dialogwidget.widget;

import android.content.Intent;
import android.os.BatteryManager;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.host.Widgets;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.WidgetKind;

import static com.example.raccoon.dialogwidget.widget.KindTaps.place;
import static com.example.raccoon.dialogwidget.widget.KindTaps.tap;
import static com.example.raccoon.dialogwidget.widget.KindTaps.text;
import static org.junit.Assert.assertEquals;

/** The battery block shows the system's battery level and charging state, as they are at each redraw. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BlockBatteryViewTest {

    /** The system's battery broadcast, which it keeps for anyone to read. */
    private static void battery(int level, int scale, int status) {
        // Being sticky, the intent stays available to reads made after it was sent.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, scale)
                .putExtra(BatteryManager.EXTRA_STATUS, status));
    }

    @Test
    public void levelAndChargingFollowTheSystemOnEventsAndTaps() throws Exception {
        // Sent before placing, so the first draw already has a level.
        battery(57, 100, BatteryManager.BATTERY_STATUS_CHARGING);
        Widgets widgets = place("BLOCK_BATTERY", w -> { });
        assertEquals("57%", text(widgets, R.id.battery_level));
        assertEquals("充电中", text(widgets, R.id.battery_state));

        // Unplugged, on a 0..200 scale; the launcher's update event redraws it.
        battery(110, 200, BatteryManager.BATTERY_STATUS_DISCHARGING);
        // Redraws through the provider's update for the BLOCK_BATTERY type id.
        FrameWorkWidget.sendUpdate(WidgetKind.BLOCK_BATTERY.typeId);
        // 110 on a scale of 200 shows as 55%, so the level is divided by EXTRA_SCALE rather than
        // shown raw.
        assertEquals("55%", text(widgets, R.id.battery_level));
        assertEquals("未充电", text(widgets, R.id.battery_state));

        battery(100, 100, BatteryManager.BATTERY_STATUS_FULL);
        // A tap on this view also redraws with the newest broadcast.
        tap(widgets, R.id.plug_open_timetable);
        assertEquals("100%", text(widgets, R.id.battery_level));
        assertEquals("已充满", text(widgets, R.id.battery_state));
    }
}
