/*
 * Base for widget data services. startService sends a widget as an extra together with an action.
 * onHandleIntent unpacks them into public fields before handing the intent to the subclass's
 * handleAction.
 */
package com.example.raccoon.dialogwidget.app.service;

import android.app.IntentService;
import android.content.Intent;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

/**
 * <p>
 * {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public abstract class DataSourceService extends IntentService {
    /**
     * Reset from each intent before handleAction runs, so subclasses read the current widget, its
     * feature and its action here.
     */
    public AppWidget widget;
    public WidgetFeature feature;
    public String action;

    public DataSourceService(String name) {
        super(name);
    }

    public static void startService(Class<?> serviceClass, AppWidget widget, String action) {
        final Intent intent = new Intent(App.context, serviceClass);
        intent.putExtra("AW_PROVIDER_WIDGET_DATA", widget);
        intent.setAction(action);
        App.context.startService(intent);
    }

    /**
     * Toasts only for click and force refresh actions, judged by the action stored for the current
     * intent.
     */
    public void notifyWidgetUpdate(String msg) {
        //用户手动刷新时通知
        if ("AW_PROVIDER_CLICK_UPDATE".equals(action) || "AW_PROVIDER_FORCE_UPDATE".equals(action)) {
            FrameWorkWidget.showToast(msg);
        }
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        widget = intent.getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
        // An intent without widget data is dropped without calling handleAction.
        if (widget == null) {
            return;
        }
        feature = widget.getWidgetFeature();

        action = intent.getAction();
        handleAction(intent);
    }

    public abstract void handleAction(Intent intent);
}
