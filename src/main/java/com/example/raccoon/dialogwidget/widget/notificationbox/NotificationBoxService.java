/*
 * Supplies the list factory for the notification box: each request builds a new
 * NotificationBoxFactory from the binding intent.
 */
package com.example.raccoon.dialogwidget.widget.notificationbox;

import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.NotificationBoxFactory;

public class NotificationBoxService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new NotificationBoxFactory(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
