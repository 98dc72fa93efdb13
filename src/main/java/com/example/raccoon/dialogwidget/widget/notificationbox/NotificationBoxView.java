/*
 * Renders the notification box widget. It has a stack list fed by NotificationBoxService, a header
 * with today's date label and clock time, and an empty view that is shown while the list has no
 * items. bindTitle asks AppWidgetManager to reload the list data. A tap on the empty view opens
 * the notification access settings and restarts the listener component. A tap on the bubble, or a
 * fillEvent call, redraws the widget.
 */
package com.example.raccoon.dialogwidget.widget.notificationbox;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.format.DateUtils;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.app.service.widget.NotificationBoxListenerService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.Date;

import unnamed.AbstractWidgetBuilder;
import unnamed.ColorUtils;
import unnamed.WidgetKind;

public class NotificationBoxView extends AbstractWidgetBuilder {

    public NotificationBoxView(Context context, AppWidget widget) {
        super(context, R.layout.layout_notification_body, widget);
    }

    @Override
    public void bindStyle() {
        WidgetStyle style = widget.getWidgetStyle();
        setBackgroundImage(style.getImgBgPath(), style.getRoundRadius());
        setBubbleStyle(style.getBubbleColor(), style.getRoundRadius());
        setViewClickIntent(R.id.layout_bubble, new Intent());
        setItemClickTemplate(R.id.stack_view_list, new Intent());

        // This intent targets NotificationBoxService, so the list's items come from the factory
        // that onGetViewFactory builds from it.
        Intent intent = new Intent(App.context, NotificationBoxService.class);
        setRemoteAdapter(R.id.stack_view_list, intent);

    }

    @Override
    public void bindTitle() {
        AppWidgetManager appManager = AppWidgetManager.getInstance(context);
        // Marking the list's data as changed makes the framework ask the factory to reload. The
        // list contents therefore refresh each time the title is bound.
        appManager.notifyAppWidgetViewDataChanged(widget.getAppWidgetId(), R.id.stack_view_list);

    }

    @Override
    public void bindContent() {
        WidgetStyle style = widget.getWidgetStyle();
        setImageViewResource(R.id.iconImageView, R.drawable.notification_box);
        Date now = new Date();
        // Both times are the same instant and the resolution is one day, so the label is the
        // localized word for today rather than a past or future span.
        CharSequence friendlyDateTime = DateUtils.getRelativeTimeSpanString(now.getTime(), new Date().getTime(), DateUtils.DAY_IN_MILLIS);
        // This gives a 24-hour clock time such as 14:05. It is shown on a second line under the
        // day label.
        String clockTime = DateUtils.formatDateTime(context, now.getTime(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_24HOUR);
        setTextViewText(R.id.date_label, friendlyDateTime + "\n" + clockTime);
        setTextViewText(R.id.notification_box_title, "会话微件（正在接收通知...）");
        setTextViewText(R.id.empty_view_text, "点击此处检查是否开启【通知使用权限】\n如果无法接收到通知，尝试重新开启该权限");
        // The font colour is passed as stored, with no fallback, unlike the icon tint below, which
        // falls back to #607d8b.
        setTextColor(R.id.date_label, style.getFontColor());
        setTextColor(R.id.notification_box_title, style.getFontColor());
        setTextColor(R.id.empty_view_text, style.getFontColor());

        String color = textOrDefault(style.getNotificationIconColor(), "#607d8b");
        setIconTint(R.id.notify_icon, color);
        setIconTint(R.id.user_icon, color);

        // The empty view is shown only while the adapter has no items. bindFooter attaches the
        // click that checks notification access to that same view.
        setEmptyView(R.id.stack_view_list, R.id.empty_view);
    }

    @Override
    public void bindFooter() {
        setViewClickIntent(R.id.empty_view, new Intent());
    }

    @Override
    public void bindClickView(int id, Intent data) {
        // Only the empty view and the bubble react. Any other id is ignored.
        switch (id) {
            case R.id.empty_view: {
                ColorUtils.requestNotificationAccess(context);
                FrameWorkWidget.showToast("自行检测【会话微件】通知使用权限是否开启");
                // Toggle the listener component off and on so the system rebinds it
                if (ColorUtils.isServiceComponentEnabled(context, NotificationBoxListenerService.class)) {
                    final PackageManager pm = context.getPackageManager();
                    // Disabling comes first and enabling second, so the component ends up enabled.
                    // DONT_KILL_APP keeps the app's process running during both changes.
                    pm.setComponentEnabledSetting(new ComponentName(context, NotificationBoxListenerService.class),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                    pm.setComponentEnabledSetting(new ComponentName(context, NotificationBoxListenerService.class),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                }
                break;
            }
            case R.id.layout_bubble: {
                FrameWorkWidget.updateWidget(widget);
                break;
            }
        }
    }

    @Override
    public void bindItemView(int viewId, Intent data) {
        // Item clicks in the list open the widget designer, not the notification.
        openDesigner(widget);
    }

    @Override
    public void fillDate(Intent data) {
    }

    @Override
    public void fillEvent(Intent data, WidgetKind widgetType) {
        // Events only redraw the widget; the list reloads through bindTitle.
        FrameWorkWidget.updateWidget(widget);
    }

    @Override
    public void fillLunar(Intent data) {
    }
}
