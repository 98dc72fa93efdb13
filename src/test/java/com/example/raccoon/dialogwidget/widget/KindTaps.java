/*
 * Static helpers for the kind tests. place creates a widget through Widgets, lets the test set its
 * data, stores it and redraws it. tap performs one tap on a view, runs the click service by hand
 * and advances the main looper. text and shown read the drawn view. drawnColour renders the view
 * into a bitmap and samples one pixel.
 */
package com.example.raccoon.dialogwidget.widget;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.service.click.WidgetViewClickService;
import com.example.raccoon.dialogwidget.host.Widgets;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A placed widget of one kind, given its data, and single taps on its views through the click service. */
final class KindTaps {
    private KindTaps() {
    }

    /** Places a widget of the kind, gives it its style and feature, stores them and redraws it. */
    static Widgets place(String kind, Consumer<AppWidget> data) throws Exception {
        Widgets widgets = new Widgets(kind);
        AppWidget widget = widgets.widget();
        // The data is set before the updates below, so everything it sets on style or feature is
        // stored and drawn.
        data.accept(widget);
        widget.getWidgetStyle().update(widget.getWidgetStyle().getId());
        widget.getWidgetFeature().update(widget.getWidgetFeature().getId());
        // Style, feature and widget are each stored under their existing ids.
        widget.update(widget.getId());
        // The redraw comes after storing, so widgets.view() shows the new data.
        FrameWorkWidget.updateWidget(widget);
        return widgets;
    }

    /**
     * One tap on the view: its PendingIntent starts the click service, which acts once the tap
     * interval has passed. Returns the activity the tap started, or null.
     */
    static Intent tap(Widgets widgets, int viewId) {
        Application app = RuntimeEnvironment.getApplication();
        widgets.tap(viewId, 1);
        Intent click = shadowOf(app).getNextStartedService();
        // The tap must have queued WidgetViewClickService first. Any other queued service fails
        // this check, which is why KindsHost.tap drains the queue before calling here.
        assertEquals(WidgetViewClickService.class.getName(), click.getComponent().getClassName());
        // Robolectric only records the start, so the service is created and given its start
        // command here.
        Robolectric.buildService(WidgetViewClickService.class, click).create().startCommand(0, 1);
        // 250 ms of main-looper time lets the service's delayed action run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        return shadowOf(app).getNextStartedActivity();
    }

    static String text(Widgets widgets, int viewId) {
        return ((TextView) widgets.view().findViewById(viewId)).getText().toString();
    }

    static boolean shown(Widgets widgets, int viewId) {
        return widgets.view().findViewById(viewId).getVisibility() == View.VISIBLE;
    }

    /**
     * The colour that the drawn widget shows at the top middle of the view, 1 dp inside it: on a chip
     * (chip_return) that is its padding, where only the chip's own shape shows. Needs native graphics.
     */
    static int drawnColour(Widgets widgets, int viewId) {
        View view = widgets.view();
        // The bitmap is the size of the laid-out view. A view never laid out has zero width or
        // height, and createBitmap then throws.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        View target = view.findViewById(viewId);
        Rect rect = new Rect();
        target.getDrawingRect(rect);
        ((ViewGroup) view).offsetDescendantRectToMyCoords(target, rect);
        // For example, at xhdpi the density is 2.0, so the pixel is 2 px below the target's top
        // edge at its horizontal centre.
        return bitmap.getPixel(rect.centerX(), rect.top + Math.round(view.getResources().getDisplayMetrics().density));
    }
}
