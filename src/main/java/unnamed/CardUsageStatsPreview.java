/*
 * Two ways to show the usage widget inside the app. createView builds a sample widget with two
 * hand-made rows. createView(widget) runs CardUsageFactory on the spot to get the real rows. Both
 * end in fill, which puts the rows into the list view that matches the style's column count.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.bean.AppUsageInfo;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.cardusagestats.CardUsageStatusView;

import java.util.ArrayList;
import java.util.List;

/**
 * The app usage list (CARD_USAGE_STATS) in the app: two sample apps at 90%; for a placed widget,
 * today's usage as the widget lists it.
 */
public class CardUsageStatsPreview implements PreviewProvider {

    @Override
    public View createView() {
        AppWidget widget = WidgetPreviews.createWidget(this);
        widget.getWidgetStyle().setBubbleColor("#e0f2f1");
        List<RemoteViews> rows = new ArrayList<>();
        rows.add(row(widget, new AppUsageInfo(null, "会话微件", "com.example.raccoon.dialogwidget", 5400000)));
        rows.add(row(widget, new AppUsageInfo(null, "浏览器", "com.android.browser", 1500000)));
        View view = fill(widget, rows);
        view.setScaleX(0.9f);
        view.setScaleY(0.9f);
        return view;
    }

    @Override
    public View createView(AppWidget widget) {
        CardUsageFactory factory = new CardUsageFactory(new Intent());
        // Must be set before loadItems and buildItemView, since every row is built with the
        // factory's widget.
        factory.appWidget = widget;
        factory.loadItems();
        List<RemoteViews> rows = new ArrayList<>();
        // Loads synchronously on the calling thread, so the preview waits for the usage query and
        // the icon loading.
        for (int i = 0; i < factory.countItems(); i++) {
            rows.add(factory.buildItemView(i));
        }
        return fill(widget, rows);
    }

    private static RemoteViews row(AppWidget widget, AppUsageInfo info) {
        AppUsageWidget row = new AppUsageWidget(App.context, widget);
        row.item = info;
        row.bindContent();
        return row;
    }

    /** The widget's view with the rows in the column its style shows. */
    private static View fill(AppWidget widget, List<RemoteViews> rows) {
        View view = WidgetPreviews.createWidgetView(widget);
        // getUsageViewId picks the list id for the column count. The inflated view must hold an
        // AbsListView with that id, or the cast fails.
        int listId = CardUsageStatusView.getUsageViewId(widget.getWidgetStyle().getUsageColNum());
        ((AbsListView) view.findViewById(listId)).setAdapter(new RemoteViewsAdapter(rows));
        return view;
    }
}
