/*
 * Drives one home-screen widget from the host side in Robolectric tests. The constructor registers
 * the widget with ShadowAppWidgetManager and pushes fixed cell-size options. Unless the kind is
 * NULL, it also writes the kind's typeId into the widget's LitePal row and asks FrameWorkWidget to
 * redraw. Every later call rereads that row through widget(), keyed by the launcher id, so set,
 * view, tap and show work on stored state rather than on a kept copy. view() measures the host's
 * current view at the same dp size the options announced, and tap and show rely on that layout
 * before finding or drawing children.
 */
package com.example.raccoon.dialogwidget.host;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.os.Bundle;
import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.litepal.LitePal;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

import unnamed.WidgetKind;

import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher's side of one home-screen widget: placed through the app's provider on Robolectric's
 * AppWidgetManager (the provider gives it its row and draws it), given a kind as the kind picker
 * does, given and drawn at a 4x2-cell size, and tapped (its PendingIntents start the app's click service;
 * Screens.follow runs it).
 */
public class Widgets {
    /** The size of the widget's cells, in dp. */
    private static final int WIDTH_DP = 250;
    /**
     * Each size goes into both the min and max options, and view() converts it with the screen
     * density: at density 2 that is 500 by 220 pixels.
     */
    private static final int HEIGHT_DP = 110;
    /** The launcher's id of the widget. */
    public final int id;
    /**
     * Robolectric's shadow, kept so view() can ask for the view the host currently holds for id.
     */
    private final ShadowAppWidgetManager manager;

    /** Places a widget; a kind other than NULL (unset) is then chosen for it. */
    public Widgets(String kind) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        manager = shadowOf(AppWidgetManager.getInstance(app));
        // A new kind draws another layout: the launcher inflates each update afresh.
        manager.setAlwaysRecreateViewsDuringUpdate(true);
        // bubble_config is the provider's initialLayout (res/xml/framework_widget_info.xml).
        id = manager.createWidget(FrameWorkWidget.class,
                app.getResources().getIdentifier("bubble_config", "layout", app.getPackageName()));
        // The launcher tells the widget the size of its cells (in dp), as it does when placing one.
        Bundle size = new Bundle();
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, WIDTH_DP);
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, WIDTH_DP);
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, HEIGHT_DP);
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, HEIGHT_DP);
        AppWidgetManager.getInstance(app).updateAppWidgetOptions(id, size);
        // NULL leaves the row as the provider created it; any other string must be a WidgetKind
        // constant name, or valueOf throws IllegalArgumentException.
        if (!kind.equals("NULL")) {
            AppWidget widget = widget();
            widget.setTypeId(WidgetKind.valueOf(kind).typeId);
            // Saved before the redraw so that updateWidget and any later widget() read see the
            // same type.
            widget.update(widget.getId());
            FrameWorkWidget.updateWidget(widget);
        }
    }

    /** Gives the widget's style or feature these NAME=VALUE values (by their setters), stores them and redraws it. */
    public void set(List<String> values) throws Exception {
        AppWidget widget = widget();
        for (String value : values) {
            // Each value splits at its first '=': "TextColor=1" gives the method name setTextColor
            // and the text "1"; with no '=', indexOf returns -1 and substring throws.
            String name = "set" + value.substring(0, value.indexOf('='));
            String text = value.substring(value.indexOf('=') + 1);
            boolean found = false;
            // The style is searched before the feature and found blocks any second match, so a
            // setter name both share only sets the style.
            for (Object model : new Object[]{widget.getWidgetStyle(), widget.getWidgetFeature()}) {
                for (Method setter : model.getClass().getMethods()) {
                    if (setter.getName().equalsIgnoreCase(name) && setter.getParameterTypes().length == 1 && !found) {
                        Class<?> type = setter.getParameterTypes()[0];
                        // Only int and long parameters are parsed; every other parameter type is
                        // handed the raw string.
                        setter.invoke(model, type == int.class ? Integer.valueOf(text) : type == long.class ? Long.valueOf(text) : text);
                        found = true;
                    }
                }
            }
            if (!found) {
                throw new IllegalArgumentException("no style or feature setting " + value);
            }
        }
        // Both models are saved by id even if only one changed, and the widget then redraws from
        // the object holding the new values.
        widget.getWidgetStyle().update(widget.getWidgetStyle().getId());
        widget.getWidgetFeature().update(widget.getWidgetFeature().getId());
        FrameWorkWidget.updateWidget(widget);
    }

    /** The widget's row as stored now. */
    public AppWidget widget() {
        // The second findFirst argument asks LitePal for eager loading, which fills the style and
        // feature that set() reads.
        return LitePal.where("appWidgetId = ?", String.valueOf(id)).findFirst(AppWidget.class, true);
    }

    /** The widget as the launcher shows it now, laid out at its cells' size. */
    public View view() {
        // Measured and laid out on every call, because the host recreates views on each update and
        // may hold a new tree.
        View view = manager.getViewFor(id);
        float density = view.getResources().getDisplayMetrics().density;
        int width = Math.round(WIDTH_DP * density);
        int height = Math.round(HEIGHT_DP * density);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        return view;
    }

    /** Taps the view with this id, once or several times in a row. */
    public void tap(int viewId, int times) {
        View target = view().findViewById(viewId);
        if (target == null) {
            throw new IllegalArgumentException("no view #" + Integer.toHexString(viewId) + " on the widget");
        }
        // Each performClick fires the view's click handling, which on a widget is its
        // PendingIntent; times of zero or less taps nothing.
        for (int i = 0; i < times; i++) {
            target.performClick();
        }
    }

    /** Prints the widget's view tree and draws it into the PNG file. */
    public void show(File png) throws Exception {
        View view = view();
        System.out.println("== widget " + id);
        System.out.print(Host.dump(view));
        System.out.println("widget: " + Host.savePng(view, png).getAbsolutePath());
    }
}
