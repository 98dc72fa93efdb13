/*
 * Collects notifications posted by other apps into a shared static list for the notification box
 * widgets. onListenerConnected seeds the list with what is already showing. After that, each
 * posted notification is merged in by keep and a redraw of all box widgets is sent. Readers take a
 * copy through getNotifications, and all access locks on the list.
 */
package com.example.raccoon.dialogwidget.app.service.widget;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.ArrayList;
import java.util.List;

import unnamed.WidgetKind;

/**
 * Keeps the notifications other apps post (the newest first, a newer one of the same key in place
 * of the older, at most MAX) for the notification box widgets, and redraws them on each one.
 */
public class NotificationBoxListenerService extends NotificationListenerService {
    /**
     * The oldest entries beyond this count are dropped.
     */
    public static final int MAX = 30;
    /** The kept notifications, newest first. */
    public static final List<StatusBarNotification> notifications = new ArrayList<>();

    @Override
    public void onListenerConnected() {
        // Active notifications are merged one by one through keep, so they are deduplicated,
        // ordered and capped the same way as posted ones.
        StatusBarNotification[] active = getActiveNotifications();
        if (active != null) {
            for (StatusBarNotification sbn : active) {
                keep(sbn);
            }
        }
        // One redraw after all are merged, rather than one per notification.
        FrameWorkWidget.sendUpdate(WidgetKind.NOTIFICATION_BOX.typeId);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        keep(sbn);
        FrameWorkWidget.sendUpdate(WidgetKind.NOTIFICATION_BOX.typeId);
    }

    /** A copy of the kept notifications, newest first. */
    public static List<StatusBarNotification> getNotifications() {
        synchronized (notifications) {
            // Callers get a snapshot they can iterate without holding the lock while the service
            // keeps changing the list.
            return new ArrayList<>(notifications);
        }
    }

    private void keep(StatusBarNotification sbn) {
        // The app's own notifications (its click and keep-alive services) are not news
        if (getPackageName().equals(sbn.getPackageName())) {
            return;
        }
        synchronized (notifications) {
            // An update to a notification carries the same key, so the old entry is removed first
            // and the list never holds a key twice.
            for (int i = 0; i < notifications.size(); i++) {
                if (notifications.get(i).getKey().equals(sbn.getKey())) {
                    notifications.remove(i);
                    break;
                }
            }
            int at = 0;
            // Finds the first entry that is not newer than the new one. With post times 300, 200,
            // 100 and a new 250, at stops at 1, giving 300, 250, 200, 100. On equal times the new
            // entry goes before the old.
            while (at < notifications.size() && notifications.get(at).getPostTime() > sbn.getPostTime()) {
                at++;
            }
            notifications.add(at, sbn);
            // Trims from the end, where the oldest entries are; at 31 entries the last one is
            // removed.
            while (notifications.size() > MAX) {
                notifications.remove(notifications.size() - 1);
            }
        }
    }
}
