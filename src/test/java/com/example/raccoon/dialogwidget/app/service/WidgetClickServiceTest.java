/*
 * Feeds taps to WidgetViewClickService the way a widget click would, as start commands that carry
 * the clicked view id and the widget, and checks which activity the service starts once its
 * waiting interval has passed. Each helper call builds a fresh service, sends n commands with
 * start ids 1 to n, then advances the main looper 250 ms so the service decides and stops itself.
 * One tap on an unset widget opens the type picker, two open the designer unless the double_click
 * preference is false, and three start nothing.
 */
package com.example.raccoon.dialogwidget.app.service;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetTypeActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.service.click.WidgetViewClickService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

import unnamed.CropConstants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Taps on a widget view reach the click service; it counts those within its interval, then acts once. */
@RunWith(RobolectricTestRunner.class)
public class WidgetClickServiceTest {
    private Application app;
    private AppWidget widget;

    @Before
    public void unsetWidget() {
        app = RuntimeEnvironment.getApplication();
        // Each test gets a saved widget with id 7 and no type set, the unset widget the taps
        // target.
        widget = new AppWidget();
        widget.setAppWidgetId(7);
        widget.save();
    }

    /** The started activity after the given taps on the unset widget's bubble, or null. */
    private Intent afterTaps(int taps) {
        // The two extras a widget click carries: the bubble's footer view id and the widget
        // itself, parcelled into the intent.
        Intent tap = new Intent(app, WidgetViewClickService.class)
                .putExtra("AW_PROVIDER_CLICK_VIEW_ID", R.id.ll_footer)
                .putExtra("AW_PROVIDER_WIDGET_DATA", widget);
        ServiceController<WidgetViewClickService> service = Robolectric.buildService(WidgetViewClickService.class, tap).create();
        for (int i = 1; i <= taps; i++) {
            // Start ids count up from 1, as repeated deliveries to one running service would.
            service.startCommand(0, i);
        }
        // Advancing the main looper 250 ms must cover the service's interval, so every tap is
        // counted before it acts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // Done, it stops itself.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // Null when no activity was started.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void oneTapActsOnTheViewTwoOpenTheDesignerThreeDoNothing() {
        Intent one = afterTaps(1);
        assertEquals(WidgetTypeActivity.class.getName(), one.getComponent().getClassName());
        assertEquals(widget.getId(), ((AppWidget) one.getParcelableExtra("AW_PROVIDER_WIDGET_DATA")).getId());

        Intent two = afterTaps(2);
        assertEquals(WidgetDesignActivity.class.getName(), two.getComponent().getClassName());
        assertEquals(widget.getId(), ((AppWidget) two.getParcelableExtra("AW_PROVIDER_WIDGET_DATA")).getId());

        assertNull(afterTaps(3));

        // Off, a double tap does nothing.
        app.getSharedPreferences(CropConstants.PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean("double_click", false).commit();
        assertNull(afterTaps(2));
    }

    @Test
    public void aRestartWithoutATapStopsAtOnce() {
        ServiceController<WidgetViewClickService> service = Robolectric.buildService(WidgetViewClickService.class).create();
        // A null intent with the retry flag carries no tap, so the service returns
        // START_NOT_STICKY and stops at once instead of waiting.
        assertEquals(Service.START_NOT_STICKY, service.get().onStartCommand(null, Service.START_FLAG_RETRY, 1));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
