/*
 * Builds the goal widget's in-app preview. createView() binds two made-up goals as preview rows
 * and scales the view to 90%; createView(widget) loads the stored goals through TargetFactory.
 * Both hand their rows to fill, which puts them in the widget view's ListView through a
 * RemoteViewsAdapter.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.TargetItem;

import java.util.ArrayList;
import java.util.List;

/** The goal widget (TARGET) in the app: two sample goals at 90%; for a placed widget, the stored goals. */
public class TargetPreview implements PreviewProvider {

    @Override
    public View createView() {
        AppWidget widget = WidgetPreviews.createWidget(this);
        List<RemoteViews> rows = new ArrayList<>();
        // Samples of 1 of 3 and 42 of 100 fill their bars to about a third and 42%.
        rows.add(row(widget, "读完三本书", 3, 1, "本", "坚持就是胜利"));
        rows.add(row(widget, "跑步100公里", 100, 42, "公里", "再接再厉"));
        View view = fill(widget, rows);
        view.setScaleX(0.9f);
        view.setScaleY(0.9f);
        return view;
    }

    @Override
    public View createView(AppWidget widget) {
        // appWidget is set by hand because buildItemView reads it for each row.
        TargetFactory factory = new TargetFactory(new Intent());
        factory.appWidget = widget;
        factory.loadItems();
        List<RemoteViews> rows = new ArrayList<>();
        // One row per stored goal; with no goals the list is empty.
        for (int i = 0; i < factory.countItems(); i++) {
            rows.add(factory.buildItemView(i));
        }
        return fill(widget, rows);
    }

    /**
     * A detached TargetItem that is never saved; isPreview is set before bindContent so no click
     * intent is attached.
     */
    private static RemoteViews row(AppWidget widget, String title, long target, long current, String unit, String encourage) {
        TargetItem item = new TargetItem();
        item.setTitle(title);
        item.setTargetNum(target);
        item.setCurrentNum(current);
        item.setUnit(unit);
        item.setEncourage(encourage);
        TargetItemView row = new TargetItemView(App.context, widget);
        row.isPreview = true;
        row.item = item;
        row.bindContent();
        return row;
    }

    private static View fill(AppWidget widget, List<RemoteViews> rows) {
        // The rows go into the target_container list of the widget's view.
        View view = WidgetPreviews.createWidgetView(widget);
        ((ListView) view.findViewById(R.id.target_container)).setAdapter(new RemoteViewsAdapter(rows));
        return view;
    }
}
