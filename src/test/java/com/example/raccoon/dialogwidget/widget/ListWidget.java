/*
 * Drives a placed widget whose content is a RemoteViews list. rows builds the kind's factory as
 * its service would and collects every row. show puts those rows into the widget's own list view
 * and lays it out. tapRow and tap click a view, then run the matching click service by hand
 * through runClick. The static dialog helpers read and press the latest dialog, which a test opens
 * with open after a tap returned its intent.
 */
package com.example.raccoon.dialogwidget.widget;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.service.click.WidgetItemViewClickService;
import com.example.raccoon.dialogwidget.app.service.click.WidgetViewClickService;
import com.example.raccoon.dialogwidget.host.Widgets;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import unnamed.BaseRemoteViewsFactory;
import unnamed.RemoteViewsAdapter;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A placed widget of one kind with its data, the rows its list's factory gives (put into the
 * widget's own list view, as the launcher does), and single taps on its views and on its rows,
 * through the click services.
 */
final class ListWidget {
    final Widgets widgets;

    private ListWidget(Widgets widgets) {
        this.widgets = widgets;
    }

    /** Places a widget of the kind, gives it its style and feature, stores them and redraws it (KindTaps.place). */
    static ListWidget place(String kind, Consumer<AppWidget> data) throws Exception {
        // Adds nothing to KindTaps.place beyond the list helpers.
        return new ListWidget(KindTaps.place(kind, data));
    }

    AppWidget widget() {
        return widgets.widget();
    }

    /** The rows the factory (made as its RemoteViewsService makes it) gives for this widget. */
    List<RemoteViews> rows(Function<Intent, BaseRemoteViewsFactory> service) {
        // The widget's id goes under the extra key the factory reads. onCreate then
        // onDataSetChanged follows the order a list service uses, so the data is loaded before
        // getCount.
        BaseRemoteViewsFactory factory = service.apply(new Intent().putExtra("AW_PROVIDER_WIDGET_DB_ID", widget().getId()));
        factory.onCreate();
        factory.onDataSetChanged();
        List<RemoteViews> rows = new ArrayList<>();
        // The count is read after onDataSetChanged, so it reflects the data stored at that moment.
        for (int i = 0; i < factory.getCount(); i++) {
            rows.add(factory.getViewAt(i));
        }
        return rows;
    }

    /** The widget as the launcher shows it, its list filled with the rows. */
    View show(int listId, List<RemoteViews> rows) {
        View view = widgets.view();
        for (RemoteViews row : rows) {
            // What the launcher's adapter marks its rows with: their fill-in intents then take taps
            ReflectionHelpers.callInstanceMethod(row, "addFlags", ReflectionHelpers.ClassParameter.from(int.class, 2));
        }
        ((AdapterView) view.findViewById(listId)).setAdapter(new RemoteViewsAdapter(rows));
        // Laid out at four times the widget's height so more rows fit than the widget's own height
        // allows. getChildAt only sees laid-out rows, so a longer list would lose its lower rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight() * 4, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getWidth(), view.getHeight() * 4);
        return view;
    }

    /** The text of the view in row `position` of the list. */
    static String rowText(View widgetView, int listId, int position, int viewId) {
        // Child indexes count from the first visible row. With the list freshly laid out at its
        // top, the index equals the position.
        View row = ((AdapterView) widgetView.findViewById(listId)).getChildAt(position);
        return ((TextView) row.findViewById(viewId)).getText().toString();
    }

    /** Taps a view of a row: its fill-in intent joins the list's template and reaches the row (or the widget). Returns the activity it started, or null. */
    static Intent tapRow(View widgetView, int listId, int position, int viewId) {
        AdapterView list = widgetView.findViewById(listId);
        View row = list.getChildAt(position);
        // A tap on the row's root view goes through the list's item click, where the whole row's
        // fill-in intent is. Any inner view uses its own click.
        if (row.getId() == viewId) {
            list.performItemClick(row, position, position);
        } else {
            row.findViewById(viewId).performClick();
        }
        // Row taps reach WidgetItemViewClickService, while widget taps reach
        // WidgetViewClickService.
        return runClick(WidgetItemViewClickService.class);
    }

    /** Taps a view of the widget. Returns the activity it started, or null. */
    Intent tap(int viewId) {
        widgets.tap(viewId, 1);
        return runClick(WidgetViewClickService.class);
    }

    private static Intent runClick(Class<? extends Service> service) {
        Application app = RuntimeEnvironment.getApplication();
        // Other services the widget started on the way (KeepService) are not the tap's
        Intent click = shadowOf(app).getNextStartedService();
        while (click != null && !service.getName().equals(click.getComponent().getClassName())) {
            click = shadowOf(app).getNextStartedService();
        }
        // Fails if no service of the expected class was queued.
        assertNotNull("no tap reached " + service.getSimpleName(), click);
        Robolectric.buildService(service, click).create().startCommand(0, 1);
        // Lets the service's delayed action run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // Null when the click started no activity.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Starts the activity the intent names, created and resumed. */
    static <T extends Activity> T open(Intent intent, Class<T> cls) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The dialog on top. */
    static AlertDialog dialog() {
        // The cast fails if the latest dialog is not an AppCompat AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The dialog's text fields, in order. */
    static List<EditText> inputs() {
        List<EditText> inputs = new ArrayList<>();
        collect(dialog().getWindow().getDecorView(), inputs);
        return inputs;
    }

    private static void collect(View view, List<EditText> inputs) {
        // Depth-first in child order, so fields come out in layout order. An EditText's own
        // children are not searched.
        if (view instanceof EditText) {
            inputs.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), inputs);
            }
        }
    }

    /** Presses a button of the dialog on top (DialogInterface.BUTTON_*). */
    static void press(int which) {
        dialog().getButton(which).performClick();
        // Runs the work the button posted, such as saving or dismissing, before the test checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the dialog on top. */
    static String message() {
        // Throws if the dialog has no message view.
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }
}
