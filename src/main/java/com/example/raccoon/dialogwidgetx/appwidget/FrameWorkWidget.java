/*
 * Receives the launcher's update broadcasts and offers static helpers that the rest of the app
 * calls to redraw widgets. Every path goes from a host id to its AppWidget row (findWidget), then
 * to a builder created by reflection from the row's kind. The builder is either drawn directly
 * (updateWidget) or given an update intent through one of its fill hooks. placedWidgets limits the
 * bulk helpers to ids the launcher still reports. The static toast is shared by all callers and
 * only touched on the main thread.
 */
package com.example.raccoon.dialogwidgetx.appwidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.db.AppWidget;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

import unnamed.AbstractWidgetBuilder;
import unnamed.ColorUtils;
import unnamed.WidgetKind;

/**
 * The home-screen widget provider, and the helpers that draw placed widgets. Each placed widget has
 * an AppWidget row (found by its host id); its kind's view class builds the RemoteViews.
 */
public class FrameWorkWidget extends AppWidgetProvider {
    /** The toast on screen, replaced by the next one. */
    public static Toast toast;

    /** Periodic update from the host: a widget seen for the first time gets a row of kind NULL. */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // A widget id unknown to the database gets a NULL-kind row first, so createBuilder always
        // has a row to work from.
        for (int appWidgetId : appWidgetIds) {
            AppWidget widget = findWidget(appWidgetId);
            if (widget == null) {
                widget = new AppWidget();
                widget.setAppWidgetId(appWidgetId);
                widget.setTypeId(WidgetKind.NULL.typeId);
                widget.save();
            }
            sendEvent(context, widget);
        }
    }

    public static void showToast(final String msg) {
        // Posted to the main looper, so any thread may call this; cancelling the previous toast
        // keeps quick successive messages from queueing behind each other.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    /** Draws the widget with its kind's builder and hands it to the launcher. */
    public static void updateWidget(AppWidget widget) {
        // bindTitle then refresh fill in the builder, which is itself passed as the RemoteViews to
        // updateAppWidget.
        AbstractWidgetBuilder builder = createBuilder(App.context, widget);
        builder.bindTitle();
        builder.refresh();
        AppWidgetManager.getInstance(App.context).updateAppWidget(widget.getAppWidgetId(), builder);
    }

    /** Forced update of every placed widget: each is redrawn, and each kind fetches its data again. */
    public static void refresh() {
        for (AppWidget widget : placedWidgets()) {
            updateWidget(widget);
            // A second builder is created for fillDate, separate from the one just drawn.
            createBuilder(App.context, widget).fillDate(new Intent("AW_PROVIDER_FORCE_UPDATE"));
        }
    }

    /** An update event (as the launcher's periodic one) to the placed widgets of one kind. */
    public static void sendUpdate(int typeId) {
        for (AppWidget widget : placedWidgets()) {
            // Only widgets of the given kind are touched; the others keep their current views.
            if (widget.getTypeId() == typeId) {
                sendEvent(App.context, widget);
            }
        }
    }

    /** The host ids of the widgets placed on the launcher. */
    public static List<Integer> getWidgetIds() {
        List<Integer> ids = new ArrayList<>();
        int[] appWidgetIds = AppWidgetManager.getInstance(App.context)
                .getAppWidgetIds(new ComponentName(App.context, FrameWorkWidget.class));
        // A null array is treated as no widgets, so callers always get a list.
        if (appWidgetIds != null) {
            for (int id : appWidgetIds) {
                ids.add(id);
            }
        }
        return ids;
    }

    public static AbstractWidgetBuilder createBuilder(Context context, AppWidget widget) {
        try {
            // The kind's viewClass must have a public (Context, AppWidget) constructor and be an
            // AbstractWidgetBuilder. Any reflection failure becomes an unchecked
            // IllegalStateException.
            return (AbstractWidgetBuilder) WidgetKind.fromTypeId(widget.getTypeId()).viewClass
                    .getConstructor(Context.class, AppWidget.class).newInstance(context, widget);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /** The widget's size in dp from its host options, as it shows in portrait. */
    public static Point readSize(Bundle options) {
        // Pairs the minimum width with the maximum height; keys missing from the bundle read as 0.
        return new Point(options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH),
                options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT));
    }

    /** A size in dp as pixels. */
    public static Point toPoint(Point dp) {
        return new Point(ColorUtils.dpToPx(App.context, dp.x), ColorUtils.dpToPx(App.context, dp.y));
    }

    /** The kind's update hook: it redraws the widget, or fetches its data first. */
    private static void sendEvent(Context context, AppWidget widget) {
        WidgetKind kind = WidgetKind.fromTypeId(widget.getTypeId());
        // The intent carries the standard update action, so the fill hook treats this like a
        // launcher update.
        createBuilder(context, widget).fillEvent(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE), kind);
    }

    private static AppWidget findWidget(int appWidgetId) {
        // The true argument makes LitePal load the row's associated models eagerly along with it.
        return LitePal.where("appWidgetId = ?", String.valueOf(appWidgetId)).findFirst(AppWidget.class, true);
    }

    /** The rows of the widgets still placed (rows of removed widgets stay in the database). */
    private static List<AppWidget> placedWidgets() {
        List<AppWidget> widgets = new ArrayList<>();
        // Ids that have no row are skipped.
        for (int id : getWidgetIds()) {
            AppWidget widget = findWidget(id);
            if (widget != null) {
                widgets.add(widget);
            }
        }
        return widgets;
    }
}
