/*
 * Renders a battery block whose redraw reads the sticky battery-changed broadcast and turns its
 * level, scale and status extras into a percentage and a state text. Every tap, and every event,
 * date or lunar callback, only asks FrameWorkWidget to rebuild the widget, which runs the bind
 * methods again. The values shown are therefore as fresh as the last redraw.
 */
package com.example.raccoon.dialogwidget.widget.blockbattery;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.AbstractWidgetBuilder;
import unnamed.WidgetKind;

/**
 * Battery block: the battery level and whether it charges, from the system's last battery broadcast
 * at each redraw; update events and taps redraw it.
 */
public class BlockBatteryView extends AbstractWidgetBuilder {

    public BlockBatteryView(Context context, AppWidget widget) {
        super(context, R.layout.widget_block_battery, widget);
    }

    @Override
    public void bindStyle() {
        WidgetStyle style = widget.getWidgetStyle();
        setBubbleStyle(style.getBubbleColor(), style.getRoundRadius());
        setTextColor(R.id.battery_level, style.getFontColor());
        setTextColor(R.id.battery_state, style.getFontColor());
    }

    @Override
    public void bindContent() {
        // The system keeps its last battery broadcast: registering no receiver just reads it.
        Intent battery = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // With no sticky broadcast, the empty intent makes every extra fall back to its default.
        // The level then reads -1 and shows "--", and the status counts as unknown, which is shown
        // as not charging.
        if (battery == null) {
            battery = new Intent();
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Integer arithmetic multiplies by 100 before dividing by the scale. Level 90 with scale
        // 200 gives 9000 / 200 = 45%, and level 45 with the default scale 100 also gives 45%.
        setTextViewText(R.id.battery_level, level < 0 ? "--" : level * 100 / scale + "%");
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        // Only the charging and full statuses get their own text; discharging, not charging and
        // unknown all fall through to the last text.
        setTextViewText(R.id.battery_state, status == BatteryManager.BATTERY_STATUS_CHARGING ? "充电中"
                : status == BatteryManager.BATTERY_STATUS_FULL ? "已充满" : "未充电");
    }

    @Override
    public void bindFooter() {
        // The empty intent only makes the view tappable; bindClickView ignores it and redraws.
        setViewClickIntent(R.id.plug_open_timetable, new Intent());
    }

    @Override
    public void bindClickView(int viewId, Intent intent) {
        FrameWorkWidget.updateWidget(widget);
    }

    @Override
    public void bindItemView(int viewId, Intent intent) {
        openDesigner(widget);
    }

    @Override
    public void bindTitle() {
    }

    @Override
    public void fillEvent(Intent intent, WidgetKind kind) {
        FrameWorkWidget.updateWidget(widget);
    }

    @Override
    public void fillDate(Intent intent) {
        FrameWorkWidget.updateWidget(widget);
    }

    @Override
    public void fillLunar(Intent intent) {
        FrameWorkWidget.updateWidget(widget);
    }
}
