package com.example.raccoon.dialogwidget.widget.todo;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.app.widgetbase.DialogActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.AbstractWidgetBuilder;
import unnamed.ToDoListActivity;
import unnamed.WidgetKind;

public class ToDoView extends AbstractWidgetBuilder {

    public ToDoView(Context context, AppWidget widget) {
        super(context, R.layout.widget_to_do, widget);
    }

    @Override
    public void bindTitle() {
        // Only refreshes data: it tells AppWidgetManager that lv_todo_content changed so the
        // factory reloads rows.
        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(widget.getAppWidgetId(), R.id.lv_todo_content);
    }

    @Override
    public void bindClickView(int viewId, Intent intent) {
        // Root and add icon both just redraw; any other id is silently ignored.
        switch (viewId) {
            case R.id.root:
            case R.id.iv_todo_add_new:
                FrameWorkWidget.updateWidget(widget);
                break;
            case R.id.iv_todo_settings:
                DialogActivity.startWidgetDialog(ToDoListActivity.class, widget);
                break;
        }
    }

    @Override
    public void bindItemView(int viewId, Intent intent) {
        // Neither argument is read; any row tap opens the designer for this widget.
        openDesigner(widget);
    }

    @Override
    public void bindStyle() {
        WidgetStyle style = widget.getWidgetStyle();
        WidgetFeature feature = widget.getWidgetFeature();
        setBackgroundImage(style.getImgBgPath(), style.getRoundRadius());
        setBubbleStyle(style.getBubbleColor(), style.getRoundRadius());
        setTextWithDefault(R.id.tv_todo_replace, feature.getChatContent(), "待办清单");
        setTextColor(R.id.tv_todo_replace, style.getFontColor());
        setIconTint(R.id.iv_todo_icon, R.drawable.icon_23_to_do, style.getFontColor());
        setIconTint(R.id.iv_todo_settings, R.drawable.icon_23_settings, style.getFontColor());
        setIconTint(R.id.iv_todo_add_new, R.drawable.icon_10_add_21_green, style.getFontColor());
        // A zero shape clears the root's padding entirely; otherwise the root follows the style's
        // shape gravity.
        if (style.getShape() != 0) {
            setShapeGravity(R.id.root, style.getShapeGravity());
        } else {
            setViewPadding(R.id.root, 0, 0, 0, 0);
        }
    }

    @Override
    public void bindContent() {
        setViewClickIntent(R.id.iv_todo_add_new, new Intent());
        // With no to-do rows the add icon replaces the list, keeping a tap target visible.
        setEmptyView(R.id.lv_todo_content, R.id.iv_todo_add_new);
    }

    @Override
    public void bindFooter() {
        setItemClickTemplate(R.id.lv_todo_content, new Intent());
        setViewClickIntent(R.id.iv_todo_settings, new Intent());
        setViewClickIntent(R.id.root, new Intent());
        setRemoteAdapter(R.id.lv_todo_content, new Intent(App.context, ToDoService.class));
    }

    @Override
    public void fillDate(Intent fillInIntent) {
        // All three fill callbacks discard their arguments and redraw the whole widget.
        FrameWorkWidget.updateWidget(widget);
    }

    @Override
    public void fillLunar(Intent fillInIntent) {
        FrameWorkWidget.updateWidget(widget);
    }

    @Override
    public void fillEvent(Intent fillInIntent, WidgetKind kind) {
        FrameWorkWidget.updateWidget(widget);
    }
}
