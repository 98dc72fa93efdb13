/*
 * Builds the remote views for a card usage widget whose list rows come from
 * CardUsageStatusService. The style's usage column number picks one of two list views through
 * getUsageViewId. bindStyle shows only that view, bindFooter attaches the remote adapter to it,
 * and bindTitle asks AppWidgetManager to reload its data. Clicks and the date, lunar and event
 * fills all call FrameWorkWidget.updateWidget, while an item tap opens the designer.
 */
package com.example.raccoon.dialogwidget.widget.cardusagestats;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.app.service.widget.KeepService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.AbstractWidgetBuilder;
import unnamed.WidgetKind;

public class CardUsageStatusView extends AbstractWidgetBuilder {

    public CardUsageStatusView(Context context, AppWidget appWidget) {
        super(context, R.layout.dialog_widget_cardusagestats_layout, appWidget);
        // Runs on every construction, so each rebuild of this widget calls keepAlive again.
        KeepService.keepAlive();
    }

    @Override
    public void bindTitle() {
        // Notifying the chosen list view makes the launcher ask the adapter's factory for fresh
        // rows, without rebuilding the whole layout.
        int viewId = getUsageViewId(widget.getWidgetStyle().getUsageColNum());
        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(widget.getAppWidgetId(), viewId);
    }

    @Override
    public void bindContent() {
        int viewId = getUsageViewId(widget.getWidgetStyle().getUsageColNum());
        setViewClickIntent(R.id.cardusagestats_root, new Intent());
        // The cardusagestats_null view is shown in place of the list while the adapter reports no
        // rows.
        setEmptyView(viewId, R.id.cardusagestats_null);
    }

    @Override
    public void bindFooter() {
        WidgetStyle style = widget.getWidgetStyle();
        Intent intent = new Intent(App.context, CardUsageStatusService.class);
        int viewId = getUsageViewId(style.getUsageColNum());
        // The adapter must sit on the same column view that bindStyle makes visible, so both
        // resolve the id through getUsageViewId.
        setRemoteAdapter(viewId, intent);
        setItemClickTemplate(viewId, new Intent());
        setViewClickIntent(R.id.cardusagestats_manager, new Intent());
    }

    @Override
    public void bindClickView(int clickId, Intent intent) {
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

    @Override
    public void bindItemView(int position, Intent intent) {
        openDesigner(widget);
    }

    @Override
    public void fillEvent(Intent intent, WidgetKind kind) {
        FrameWorkWidget.updateWidget(widget);
    }

    @Override
    public void bindStyle() {
        WidgetStyle style = widget.getWidgetStyle();
        // Both columns are hidden first so that only one stays visible after a style change,
        // whichever column was shown before.
        setViewVisibility(R.id.CardUsageColumn1, View.GONE);
        setViewVisibility(R.id.CardUsageColumn2, View.GONE);
        int viewId = getUsageViewId(style.getUsageColNum());
        setViewVisibility(viewId, View.VISIBLE);
        // A shape of 0 means no shape, so the manager view loses its padding; any other value
        // applies the style's shape gravity.
        if (style.getShape() != 0) {
            setShapeGravity(R.id.cardusagestats_manager, style.getShapeGravity());
        } else {
            setViewPadding(R.id.cardusagestats_manager, 0, 0, 0, 0);
        }
    }

    /**
     * A column number of 0 selects CardUsageColumn2 and any other value selects CardUsageColumn1;
     * for example 1 or 2 both give CardUsageColumn1.
     */
    public static int getUsageViewId(int colNum) {
        return colNum == 0 ? R.id.CardUsageColumn2 : R.id.CardUsageColumn1;
    }
}
