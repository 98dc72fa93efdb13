package com.example.raccoon.dialogwidget.widget.blockbattery;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.AbstractWidgetBuilder;
import unnamed.WidgetKind;

/**
 * Battery block: the battery level and whether it charges, as the system tells them at each
 * redraw; update events and taps redraw it.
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
        BatteryManager battery = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        setTextViewText(R.id.battery_level, battery.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) + "%");
        setTextViewText(R.id.battery_state, battery.isCharging() ? "充电中" : "未充电");
    }

    @Override
    public void bindFooter() {
        setViewClickIntent(R.id.plug_open_timetable, new Intent());
    }

    @Override
    public void bindClickView(int viewId, Intent intent) {
        FrameWorkWidget.updateWidget(widget);
    }

    @Override
    public void bindItemView(int viewId, Intent intent) {
        openDialog(widget);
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
