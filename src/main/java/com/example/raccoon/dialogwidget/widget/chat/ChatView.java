/*
 * Hosts a two-bubble chat widget by placing a left and a right child builder into one container.
 * Construction starts RealTimeService for widgets that still exist in the database. bindStyle
 * rebuilds the container each time it runs. Item taps and clicks are routed by the intent action
 * that the child builders set in bindFooter: ACTION_LEFT goes to the left bubble, and ACTION_RIGHT
 * goes to the right bubble or its message dialog.
 */
package com.example.raccoon.dialogwidget.widget.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.service.widget.RealTimeService;
import com.example.raccoon.dialogwidget.app.widgetbase.DialogActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.litepal.LitePal;

import unnamed.AbstractWidgetBuilder;
import unnamed.SendMessageAction;
import unnamed.WidgetKind;

public class ChatView extends AbstractWidgetBuilder {

    public ChatView(Context context, AppWidget appWidget) {
        super(context, R.layout.dialog_widget_chat_layout, appWidget);
        // Start the real-time service only while the widget is still stored
        if (LitePal.isExist(AppWidget.class, "id = ?", appWidget.getId() + "")) {
            Intent i = new Intent(App.context, RealTimeService.class);
            // The service receives the whole widget record plus an action code of 0 through these
            // extras.
            i.putExtra("AW_PROVIDER_WIDGET_DATA", appWidget);
            i.putExtra("action", 0);
            // From API 26 the platform restricts background service starts, so
            // startForegroundService is used there.
            if (Build.VERSION.SDK_INT >= 26) {
                App.context.startForegroundService(i);
            } else {
                App.context.startService(i);
            }
        }
    }

    @Override
    public void bindTitle() {

    }

    @Override
    public void bindContent() {

    }

    @Override
    public void bindFooter() {
    }

    @Override
    public void bindItemView(int position, Intent intent) {
        // A missing intent or action ends the method quietly, and any action other than the two
        // tags does nothing.
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        AbstractWidgetBuilder builder;
        switch (action) {
            case "ACTION_LEFT":
                // A fresh child builder is made for the tapped side, and its widget is passed to
                // the designer.
                builder = new ChatLeftView(App.context, widget);
                builder.openDesigner(builder.widget);
                break;
            case "ACTION_RIGHT":
                builder = new ChatRightView(App.context, widget);
                builder.openDesigner(builder.widget);
                break;
        }
    }

    @Override
    public void bindClickView(int clickId, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        AbstractWidgetBuilder builder;
        switch (action) {
            // Only ACTION_RIGHT leads to a visible result: the message dialog for the right
            // bubble's widget.
            case "ACTION_LEFT":
                builder = new ChatLeftView(App.context, widget);
                break;
            case "ACTION_RIGHT":
                builder = new ChatRightView(App.context, widget);
                DialogActivity.startWidgetDialog(SendMessageAction.class, builder.widget);
                break;
        }
    }

    @Override
    public void fillDate(Intent intent) {
        FrameWorkWidget.updateWidget(widget);
    }

    @Override
    public void fillLunar(Intent intent) {

    }

    @Override
    public void fillEvent(Intent intent, WidgetKind kind) {
        FrameWorkWidget.updateWidget(widget);
    }

    @Override
    public void bindStyle() {
        // The container is cleared first, so repeated bindStyle calls replace the bubbles instead
        // of stacking more of them.
        removeAllViews(R.id.app_widget_chat_contain);
        AbstractWidgetBuilder builderLeft = new ChatLeftView(App.context, widget);
        // Each child is refreshed before it is added, so it is nested with its styling already
        // applied, left bubble first and then right.
        builderLeft.refresh();
        addView(R.id.app_widget_chat_contain, builderLeft);

        AbstractWidgetBuilder builderRight = new ChatRightView(App.context, widget);
        builderRight.refresh();
        addView(R.id.app_widget_chat_contain, builderRight);
    }
}
