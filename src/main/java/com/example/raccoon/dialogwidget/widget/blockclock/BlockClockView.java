/*
 * Draws a clock block from the widget's style: the time view gets the format from
 * style.clockFormat, its font size and colour, and the date view only gets the colour. Every tap,
 * and every event, date or lunar callback, asks FrameWorkWidget to rebuild the widget, which
 * applies the stored style again.
 */
package com.example.raccoon.dialogwidget.widget.blockclock;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.AbstractWidgetBuilder;
import unnamed.WidgetKind;

/**
 * Block clock: the time in the chosen format (style.clockFormat) over the date, on the bubble block.
 * A tap redraws it, as its block siblings do.
 */
public class BlockClockView extends AbstractWidgetBuilder {

    public BlockClockView(Context context, AppWidget widget) {
        super(context, R.layout.widget_block_text_clock, widget);
    }

    @Override
    public void bindTitle() {
    }

    @Override
    public void bindStyle() {
        WidgetStyle style = widget.getWidgetStyle();
        setBubbleStyle(style.getBubbleColor(), style.getRoundRadius());
        // HH:mm is passed as the fallback for a widget with no stored clock format. The format
        // string itself goes to setTimeText, not a time already formatted here.
        setTimeText(R.id.block_clock_time, textOrDefault(style.getClockFormat(), "HH:mm"));
        // The size is in scaled pixels, so it follows the user's system font-size setting.
        setTextViewTextSize(R.id.block_clock_time, TypedValue.COMPLEX_UNIT_SP, style.getClockFontSize());
        setTextColor(R.id.block_clock_time, style.getFontColor());
        setTextColor(R.id.block_clock_date, style.getFontColor());
    }

    @Override
    public void bindContent() {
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
