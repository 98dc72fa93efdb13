/*
 * Draws a countdown block: a header text, the number of days left until a target date, and a
 * progress bar across the configured day span. bindStyle computes the remaining days once and uses
 * them for both the number and the bar. Every click and every fill only requests a widget update,
 * so the countdown is recomputed. Item taps open the designer.
 */
package com.example.raccoon.dialogwidget.widget.blocktime;

import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.Locale;

import unnamed.AbstractWidgetBuilder;
import unnamed.ColorUtils;
import unnamed.StringUtil;
import unnamed.WidgetKind;
import unnamed.WidgetOptions;

public class BlockTimeView extends AbstractWidgetBuilder {

    public BlockTimeView(Context context, AppWidget widget) {
        super(context, R.layout.widget_block_text_time, widget);
    }


    @Override
    public void bindClickView(int id, Intent sourceIntent) {
        // Every click, whatever the id, redraws the widget.
        FrameWorkWidget.updateWidget(widget);
    }

    @Override
    public void bindItemView(int adapterViewID, Intent sourceIntent) {
        openDesigner(widget);
    }

    @Override
    public void bindStyle() {

        WidgetFeature widgetFeature = widget.getWidgetFeature();
        WidgetStyle widgetStyle = widget.getWidgetStyle();

        setBubbleStyle(widgetStyle.getBubbleColor(), widgetStyle.getRoundRadius());

        // ColorUtils.daysUntil gives the days from now to the stored target date. The same value
        // is shown as the count and used below to work out progress.
        long diff = ColorUtils.daysUntil(widgetFeature.getTimeTargetDate());

        // A fixed placeholder label is passed to textOrDefault as the fallback for the header.
        setTextViewText(R.id.text_header, textOrDefault(widgetFeature.getChatContent(), "(未定义)"));
        // The long is formatted with %d in the device locale.
        setTextViewText(R.id.counter_number, String.format(Locale.getDefault(), "%d", diff));

        setTextColor(R.id.text_header, widgetStyle.getFontColor());
        setTextColor(R.id.counter_number, widgetStyle.getFontColor());
        setTextColor(R.id.counter_unit, widgetStyle.getFontColor());
        // The maximum is the configured day span, and progress is the days already passed,
        // computed as span minus remaining and cast to int. For example, a span of 30 with 12 days
        // left gives 18 of 30. The last argument becomes true once the current time is past the
        // target date.
        setProgressBar(
                WidgetOptions.showProgressStyle(this, widgetStyle.getProgressBarColor()),
                widgetFeature.getTimeDayNum(),
                (int) (widgetFeature.getTimeDayNum() - diff),
                StringUtil.currentTime() > widgetFeature.getTimeTargetDate());
    }

    @Override
    public void bindTitle() {

    }

    @Override
    public void bindContent() {

    }

    @Override
    public void bindFooter() {
        setViewClickIntent(R.id.plug_open_timetable, new Intent());
    }

    @Override
    public void fillEvent(Intent sourceIntent, WidgetKind kind) {
        FrameWorkWidget.updateWidget(widget);
    }

    @Override
    public void fillDate(Intent sourceIntent) {
        FrameWorkWidget.updateWidget(widget);
    }

    @Override
    public void fillLunar(Intent sourceIntent) {
        FrameWorkWidget.updateWidget(widget);
    }
}
