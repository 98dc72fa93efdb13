/*
 * Keeps a tally in the widget's WidgetFeature row. bindStyle draws the stored count and shows or
 * hides the +1 button. A tap on that button raises the count, saves it and rebuilds the widget,
 * which runs bindStyle again with the new number. Any other tap, and the event and date callbacks,
 * only rebuild; the lunar callback does nothing.
 */
package com.example.raccoon.dialogwidget.widget.blockcounttool;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.AbstractWidgetBuilder;
import unnamed.WidgetKind;

/**
 * Block counter: the count in the middle of the block, and a +1 button (shown unless countBtnShow
 * says hidden) whose tap adds one and redraws.
 */
public class BlockCountToolView extends AbstractWidgetBuilder {

    public BlockCountToolView(Context context, AppWidget widget) {
        super(context, R.layout.widget_block_count_tool, widget);
    }

    @Override
    public void bindStyle() {
        WidgetStyle style = widget.getWidgetStyle();
        WidgetFeature feature = widget.getWidgetFeature();
        setBubbleStyle(style.getBubbleColor(), style.getRoundRadius());
        setTextColor(R.id.appwidget_title, style.getFontColor());
        setTextColor(R.id.text_center, style.getFontColor());
        // The count is drawn from the feature, so the screen only changes after a save and a
        // rebuild.
        setTextViewText(R.id.text_center, String.valueOf(feature.getCountNum()));
        // 0 shows the button, 1 hides it (CountButtonPage).
        setViewVisibility(R.id.count_add, feature.getCountBtnShow() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindFooter() {
        // Both intents are empty, so bindClickView can only tell which view was tapped from the
        // view id.
        setViewClickIntent(R.id.count_add, new Intent());
        setViewClickIntent(R.id.plug_open_timetable, new Intent());
    }

    @Override
    public void bindClickView(int viewId, Intent intent) {
        // The count is saved before the rebuild below, since the rebuild draws it from the
        // widget's feature. For example, a stored 7 becomes 8, is written under the feature's id,
        // and the block then shows 8.
        if (viewId == R.id.count_add) {
            WidgetFeature feature = widget.getWidgetFeature();
            feature.setCountNum(feature.getCountNum() + 1);
            feature.update(feature.getId());
        }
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
    public void bindContent() {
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
    }
}
