/*
 * Puts a month calendar and a to-do list in one widget, each a collection view fed by its own
 * service. bindFooter attaches the adapters and the click setup. bindTitle tells AppWidgetManager
 * that both collections changed, so their factories load data again on every rebuild. A tap on the
 * settings icon opens the to-do list dialog, and a tap on a list row opens the designer.
 */
package com.example.raccoon.dialogwidget.widget.calendar;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.app.widgetbase.DialogActivity;
import com.example.raccoon.dialogwidget.widget.todo.ToDoService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.AbstractWidgetBuilder;
import unnamed.ToDoListActivity;
import unnamed.WidgetKind;

/**
 * Calendar and to-do list: this month's grid (CalendarService, with the lunar days when the style
 * shows them) beside the widget's to-do list (ToDoService, rows as in the TODO widget). The list
 * icon opens the to-do list page.
 */
public class CalendarView extends AbstractWidgetBuilder {

    public CalendarView(Context context, AppWidget widget) {
        super(context, R.layout.widget_calendar, widget);
    }

    @Override
    public void bindTitle() {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // Without these two notifications the host keeps the cells it already has, so a new month
        // or an edited to-do would not appear after a rebuild.
        manager.notifyAppWidgetViewDataChanged(widget.getAppWidgetId(), R.id.widget_grid_view);
        manager.notifyAppWidgetViewDataChanged(widget.getAppWidgetId(), R.id.lv_todo_content);
    }

    @Override
    public void bindStyle() {
        WidgetStyle style = widget.getWidgetStyle();
        setBackgroundImage(style.getImgBgPath(), style.getRoundRadius());
        setBubbleStyle(style.getBubbleColor(), style.getRoundRadius());
        // The month title comes from the device clock at bind time, in a Chinese year-month
        // pattern. It only turns over when the widget is rebuilt, for example by the date
        // callback.
        setTextViewText(R.id.calendar_month, new SimpleDateFormat("yyyy年M月", Locale.CHINA).format(new Date()));
        setTextColor(R.id.calendar_month, style.getFontColor());
        setIconTint(R.id.iv_todo_settings, R.drawable.icon_23_settings, style.getFontColor());
    }

    @Override
    public void bindContent() {
    }

    @Override
    public void bindFooter() {
        setViewClickIntent(R.id.iv_todo_settings, new Intent());
        setItemClickTemplate(R.id.lv_todo_content, new Intent());
        setRemoteAdapter(R.id.widget_grid_view, new Intent(App.context, CalendarService.class));
        setRemoteAdapter(R.id.lv_todo_content, new Intent(App.context, ToDoService.class));
    }

    @Override
    public void bindClickView(int viewId, Intent intent) {
        // Only the settings icon is handled; any other tap routed here does nothing.
        if (viewId == R.id.iv_todo_settings) {
            DialogActivity.startWidgetDialog(ToDoListActivity.class, widget);
        }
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
