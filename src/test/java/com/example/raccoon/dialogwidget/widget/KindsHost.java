/*
 * A stateful host for one placed widget, used by the kind tests. draw stores the edited style and
 * feature, reloads the widget record and redraws it. tap drains services queued by earlier work,
 * taps through KindTaps, and keeps any activity the tap started. nextActivity consumes that kept
 * intent, or the app's next one, and opens it. Tests change widget.getWidgetFeature() and then
 * call draw, so the order is set, draw, then read or tap.
 */
package com.example.raccoon.dialogwidget.widget;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.host.Widgets;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.Weather;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;
import com.google.gson.Gson;

import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import unnamed.WidgetKind;

import static org.robolectric.Shadows.shadowOf;

/**
 * A placed widget of one kind for the kinds' tests (Widgets: placed through the provider, drawn by the launcher),
 * its data stored and redrawn, its views tapped through their PendingIntents and the click service (KindTaps), and
 * the activities and services the app starts.
 */
class KindsHost {
    final Application app = RuntimeEnvironment.getApplication();
    final Widgets widgets;
    /**
     * Replaced on each draw by a fresh copy loaded from the database.
     */
    AppWidget widget;
    /**
     * The intent from the last tap. nextActivity clears it so one activity is never opened twice.
     */
    private Intent started;

    KindsHost(WidgetKind kind) throws Exception {
        widgets = new Widgets(kind.name());
        widget = widgets.widget();
    }

    /** Stores the style and feature as set and redraws the widget. */
    View draw() {
        widget.getWidgetStyle().update(widget.getWidgetStyle().getId());
        widget.getWidgetFeature().update(widget.getWidgetFeature().getId());
        // Loading eagerly (true) brings style and feature with the widget, so the redraw uses the
        // stored values.
        widget = LitePal.find(AppWidget.class, widget.getId(), true);
        FrameWorkWidget.updateWidget(widget);
        // Lets work posted during the redraw run before the view is read.
        idle();
        return widgets.view();
    }

    /** A single tap on the widget's view; what it starts is kept for nextActivity. */
    void tap(int viewId) {
        // Services started while drawing (KeepService) are not the tap's.
        while (shadowOf(app).getNextStartedService() != null) {
            // Each pass takes one queued service. The loop ends when the queue is empty, so
            // KindTaps.tap sees only the tap's own service.
            continue;
        }
        started = KindTaps.tap(widgets, viewId);
        idle();
    }

    /** The activity the last tap (or, with none kept, the app) started, created and resumed. */
    <T extends Activity> T nextActivity(Class<T> cls) {
        // With no kept intent, this falls back to the app's next started activity.
        Intent intent = started != null ? started : shadowOf(app).getNextStartedActivity();
        started = null;
        // A missing intent or one for another class fails with the intent shown.
        if (intent == null || !cls.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + cls.getSimpleName() + ", got " + intent);
        }
        // setup() creates, starts and resumes the activity.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }
    /** The action of the next service the app started, checking its class. */
    String nextServiceAction(Class<?> cls) {
        Intent intent = shadowOf(app).getNextStartedService();
        // Services of other classes are taken off the queue and lost. Returns null if none of the
        // class was started.
        while (intent != null && !cls.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(app).getNextStartedService();
        }
        return intent == null ? null : intent.getAction();
    }

    /** A stored weather row for the city, as the weather service keeps it, chosen on the widget's feature. */
    void cachedWeather(String json) {
        Weather weather = new Gson().fromJson(json, Weather.class);
        weather.save();
        // The city id is only set on the feature in memory. It is stored on the next draw.
        widget.getWidgetFeature().setCityId(weather.getCityid());
    }

    static void idle() {
        // 300 ms of main-looper time, longer than the 250 ms KindTaps.tap waits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static View apply(RemoteViews views) {
        // Inflates with a FrameLayout as parent so the root's layout parameters are applied.
        return views.apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
    }

    static String text(View root, int viewId) {
        return ((TextView) root.findViewById(viewId)).getText().toString();
    }
}
