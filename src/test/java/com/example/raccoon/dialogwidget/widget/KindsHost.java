package com.example.raccoon.dialogwidget.widget;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.Weather;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;
import com.google.gson.Gson;

import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import unnamed.WidgetKind;

import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher's and the system's side for the kinds' tests: a widget placed through the provider and given a
 * kind, its drawing, its taps (the click service's single tap), the activities and services it starts.
 */
class KindsHost {
    final Application app = RuntimeEnvironment.getApplication();
    final ShadowAppWidgetManager manager = shadowOf(AppWidgetManager.getInstance(app));
    final int id;
    AppWidget widget;

    /** Places an unset widget (the provider gives it its row) and makes it the kind, set up by the caller. */
    KindsHost(WidgetKind kind) {
        manager.setAlwaysRecreateViewsDuringUpdate(true);
        id = manager.createWidget(FrameWorkWidget.class, R.layout.bubble_config);
        widget = LitePal.where("appWidgetId = ?", String.valueOf(id)).findFirst(AppWidget.class, true);
        widget.setTypeId(kind.typeId);
        widget.update(widget.getId());
    }

    /** Stores the style and feature as set and redraws the widget. */
    View draw() {
        widget.getWidgetStyle().update(widget.getWidgetStyle().getId());
        widget.getWidgetFeature().update(widget.getWidgetFeature().getId());
        widget = LitePal.find(AppWidget.class, widget.getId(), true);
        FrameWorkWidget.updateWidget(widget);
        idle();
        return view();
    }

    View view() {
        return manager.getViewFor(id);
    }

    /** A single tap on the widget's view, as WidgetViewClickService hands it to the kind's builder. */
    void tap(int viewId, Intent extras) {
        FrameWorkWidget.createBuilder(app, LitePal.find(AppWidget.class, widget.getId(), true)).bindClickView(viewId, extras);
        idle();
    }

    /** The next activity started by the app, created and resumed. */
    <T extends Activity> T nextActivity(Class<T> cls) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null || !cls.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + cls.getSimpleName() + ", got " + intent);
        }
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** The action of the next service the app started, checking its class. */
    String nextServiceAction(Class<?> cls) {
        Intent intent = shadowOf(app).getNextStartedService();
        while (intent != null && !cls.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(app).getNextStartedService();
        }
        return intent == null ? null : intent.getAction();
    }

    /** A stored weather row for the city, as the weather service keeps it, chosen on the widget's feature. */
    void cachedWeather(String json) {
        Weather weather = new Gson().fromJson(json, Weather.class);
        weather.save();
        widget.getWidgetFeature().setCityId(weather.getCityid());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static View apply(RemoteViews views) {
        return views.apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
    }

    static String text(View root, int viewId) {
        return ((TextView) root.findViewById(viewId)).getText().toString();
    }
}
