/*
 * Draws the quick start widget as a collection. bindFooter binds the grid to QuickStartService,
 * gives it an empty row template and makes the empty hint clickable. bindContent points the grid
 * at that hint, and bindTitle asks the launcher to reload the rows on every redraw. Background
 * image and bubble share one corner radius, and every event only redraws.
 */
package com.example.raccoon.dialogwidget.widget.quickstart;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.AbstractWidgetBuilder;
import unnamed.WidgetKind;

/**
 * The quick start widget: a grid of the shortcuts its feature lists (quickStartItems, ids in
 * order); each tap does its shortcut (QuickStartRemoteView).
 */
public class QuickStartView extends AbstractWidgetBuilder {

    public QuickStartView(Context context, AppWidget widget) {
        super(context, R.layout.widget_quick_start, widget);
    }

    @Override
    public void bindTitle() {
        // This makes the launcher reload the grid's rows on each redraw, so a changed shortcut
        // list shows up.
        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(widget.getAppWidgetId(), R.id.quick_start_grid);
    }

    @Override
    public void bindStyle() {
        WidgetStyle style = widget.getWidgetStyle();
        setBackgroundImage(style.getImgBgPath(), style.getRoundRadius());
        setBubbleStyle(style.getBubbleColor(), style.getRoundRadius());
    }

    @Override
    public void bindContent() {
        // The hint is shown only while the grid has no rows; its tap reaches bindClickView, which
        // opens the designer.
        setEmptyView(R.id.quick_start_grid, R.id.quick_start_empty);
    }

    @Override
    public void bindFooter() {
        // Rows are built on this empty template; their clicks arrive in bindItemView, which opens
        // the designer.
        setItemClickTemplate(R.id.quick_start_grid, new Intent());
        setRemoteAdapter(R.id.quick_start_grid, new Intent(App.context, QuickStartService.class));
        setViewClickIntent(R.id.quick_start_empty, new Intent());
    }

    @Override
    public void bindClickView(int viewId, Intent intent) {
        // The hint shown without shortcuts: opens the designer, where they are chosen
        openDesigner(widget);
    }

    @Override
    public void bindItemView(int viewId, Intent intent) {
        openDesigner(widget);
    }

    @Override
    public void fillEvent(Intent intent, WidgetKind widgetKind) {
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
