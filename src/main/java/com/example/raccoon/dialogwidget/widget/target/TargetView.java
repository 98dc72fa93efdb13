/*
 * Builds the goal-target widget on the provider_target layout. bindFooter attaches TargetService
 * as the adapter for target_container with an item click template. bindContent wires the add and
 * refresh buttons and shows target_empty when the list has no rows. Tapping add opens
 * TargetActionActivity; the add button's click intent carries the widget and a placeholder
 * TargetItem. Refresh taps and every fillEvent only redraw the widget, with no data fetch.
 */
package com.example.raccoon.dialogwidget.widget.target;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.TargetItem;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.widget.target.activity.TargetActionActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;


import unnamed.AbstractWidgetBuilder;
import unnamed.WidgetKind;

public class TargetView extends AbstractWidgetBuilder {

    public TargetView(Context ctx, AppWidget appWidget) {
        super(ctx, R.layout.provider_target, appWidget);
    }

    @Override
    public void bindTitle() {
        // Sets no title text; it tells the host that target_container's data changed, so
        // TargetFactory reloads the rows.
        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(widget.getAppWidgetId(), R.id.target_container);
    }

    @Override
    public void bindClickView(int viewId, Intent intent) {
        switch (viewId) {
            case R.id.target_add:
                // Reuses the incoming intent, so any extras it carries reach the activity.
                // NEW_TASK is required because the start comes from the application context, not
                // from an activity.
                intent.setClass(App.context, TargetActionActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.context.startActivity(intent);
                break;
            case R.id.target_update:
                // Redraws the widget without starting any data service.
                FrameWorkWidget.updateWidget(widget);
                break;
        }
    }

    @Override
    public void bindItemView(int viewId, Intent intent) {
        // Every list item tap opens the designer, whatever the id or intent.
        openDesigner(widget);
    }

    @Override
    public void fillDate(Intent intent) {

    }

    @Override
    public void fillLunar(Intent intent) {

    }

    @Override
    public void bindStyle() {
    }

    @Override
    public void bindContent() {
        WidgetStyle ws = widget.getWidgetStyle();
        // Default values for a new goal: target 1, current 0, with a prompt title and unit. They
        // are sent with the add click so the activity has an item to start from.
        TargetItem placeholder = new TargetItem();
        placeholder.setEncourage("点我添加");
        placeholder.setTargetNum(Long.valueOf(1));
        placeholder.setCurrentNum(0L);
        placeholder.setTitle("现在添加一个目标");
        placeholder.setUnit("个");
        setViewClickIntent(R.id.target_add, (new Intent())
                .putExtra("AW_PROVIDER_WIDGET_DATA", widget)
                .putExtra("TARGET_ITEM_DATA", placeholder));
        setViewClickIntent(R.id.target_update, new Intent());

        // target_empty is visible only while the list adapter has no rows.
        setEmptyView(R.id.target_container, R.id.target_empty);

        // A shape of 0 zeroes the container padding; any other shape applies the style's gravity
        // instead.
        if (ws.getShape() != 0) {
            setShapeGravity(R.id.provider_container, ws.getShapeGravity());
        } else {
            setViewPadding(R.id.provider_container, 0, 0, 0, 0);
        }

    }

    @Override
    public void bindFooter() {
        // Listview点击时对应的动作
        setItemClickTemplate(R.id.target_container, new Intent());
        // 设置数据源Adapter
        setRemoteAdapter(R.id.target_container, new Intent(App.context, TargetService.class));
    }

    @Override
    public void fillEvent(Intent intent, WidgetKind wk) {
        // Every event only redraws the widget, whatever the intent or kind.
        FrameWorkWidget.updateWidget(widget);
    }
}
