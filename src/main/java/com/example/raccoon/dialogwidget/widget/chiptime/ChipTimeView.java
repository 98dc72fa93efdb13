/*
 * Renders a chip-style widget that shows a day countdown. The constructor picks the chip layout
 * from the style's text direction. bindStyle does all the drawing: it applies colours, font size,
 * gravity and icon, then formats the feature's format text with the days until the target date.
 * The date and event fill callbacks only request a widget update, which runs bindStyle again and
 * recomputes the count. Title, content, click and lunar callbacks do nothing.
 */
package com.example.raccoon.dialogwidget.widget.chiptime;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.AbstractWidgetBuilder;
import unnamed.ColorUtils;
import unnamed.WidgetKind;
import unnamed.WidgetOptions;

public class ChipTimeView extends AbstractWidgetBuilder {

    public ChipTimeView(Context context, AppWidget widget) {
        // The direction is joined with "" to make a string for parseChipTextDirection, and the
        // parsed direction decides which chip layout id is inflated.
        super(
                context, WidgetOptions.chipLayoutId(
                        WidgetOptions.parseChipTextDirection(widget.getWidgetStyle().getDirection() +
                        "")
                )
                , widget);
    }

    @Override
    public void bindTitle() {

    }

    @Override
    public void bindItemView(int listViewId, Intent fillInIntent) {
        // Binding an item opens the designer for the whole widget rather than a single view.
        openDesigner(widget);
    }

    @Override
    public void bindClickView(int viewId, Intent fillInIntent) {

    }

    @Override
    public void bindContent() {
    }

    @Override
    public void bindStyle() {
        WidgetStyle style = widget.getWidgetStyle();
        WidgetFeature feature = widget.getWidgetFeature();
        setBubbleColor(style.getBubbleColor());
        setTextColor(R.id.chip_content, style.getFontColor());
        setTextViewTextSize(R.id.chip_content, TypedValue.COMPLEX_UNIT_SP, style.getFontSize());
        setShapeGravity(R.id.chip_do, style.getGravity());
        // The day count is the only argument to the user's format text. For example, "%d days
        // left" with a count of 12 gives "12 days left".
        long diffDay = ColorUtils.daysUntil(feature.getTimeTargetDate());
        String text = null;
        try {
            text = String.format(feature.getTimeFormatText(), diffDay);
        } catch (Exception e) {
            // A format that cannot take a long, such as one using %f, throws here, and this fixed
            // error text is shown in the chip instead.
            text = "(表达式有误,请重新填写)";
            e.printStackTrace();
        }
        setTextWithFont(R.id.chip_content, text, style.getFontType());
        setImage(R.id.chip_icon, style.getImgPath());
    }

    @Override
    public void bindFooter() {

        // Unlike the usage-stats chip, chip_icon gets no click intent here, and only these two
        // views are wired.
        setViewClickIntent(R.id.chip_do, new Intent());
        setViewClickIntent(R.id.chip_return, new Intent());
    }

    @Override
    public void fillLunar(Intent fillInIntent) {

    }

    @Override
    public void fillDate(Intent fillInIntent) {
        // Nothing is read from the intent; updating the widget is what refreshes the countdown
        // text.
        FrameWorkWidget.updateWidget(widget);
    }

    @Override
    public void fillEvent(Intent fillInIntent, WidgetKind widgetKind) {
        FrameWorkWidget.updateWidget(widget);
    }
}
