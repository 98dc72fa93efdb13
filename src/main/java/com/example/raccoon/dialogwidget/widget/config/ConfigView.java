/*
 * Renders the placeholder for a widget that has not been given a type yet. It shows an "unset"
 * label with the widget id. Every click path opens WidgetTypeActivity so the user can pick one.
 */
package com.example.raccoon.dialogwidget.widget.config;

import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.WidgetTypeActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.AbstractWidgetBuilder;
import unnamed.WidgetKind;

public class ConfigView extends AbstractWidgetBuilder {

    public ConfigView(Context context, AppWidget widget) {
        super(context, R.layout.bubble_config, widget);
    }

    @Override
    public void bindClickView(int viewId, Intent fillInIntent) {
        // setClass replaces any component already on the fill-in intent, so both click paths land
        // in WidgetTypeActivity.
        fillInIntent.setClass(App.context, WidgetTypeActivity.class);
        // NEW_TASK lets App.context start the activity even though it is not an Activity.
        // setFlags replaces any flags the fill-in intent already had.
        fillInIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.context.startActivity(fillInIntent);
    }
    @Override
    public void bindItemView(int viewId, Intent fillInIntent) {
        // Mirrors bindClickView: item clicks also go to the type picker.
        fillInIntent.setClass(App.context, WidgetTypeActivity.class);
        fillInIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.context.startActivity(fillInIntent);
    }
    @Override
    public void bindStyle() {
        Intent configIntent = new Intent(context, WidgetTypeActivity.class);
        // The whole widget record travels as an extra, so the picker knows which widget it is
        // configuring.
        configIntent.putExtra("AW_PROVIDER_WIDGET_DATA", widget);
        // For widget id 42 this shows "未设置(42)".
        setTextViewText(R.id.tv_chat, String.format("%s(%d)", "未设置", widget.getAppWidgetId()));
        setViewClickIntent(R.id.ll_footer, configIntent);
    }


    @Override
    public void bindContent() {

    }

    @Override
    public void bindFooter() {

    }

    @Override
    public void bindTitle() {

    }

    @Override
    public void fillDate(Intent fillInIntent) {

    }

    @Override
    public void fillLunar(Intent fillInIntent) {

    }

    @Override
    public void fillEvent(Intent fillInIntent, WidgetKind widgetKind) {
        // No data source to refresh here; it only redraws the widget.
        FrameWorkWidget.updateWidget(widget);
    }

}
