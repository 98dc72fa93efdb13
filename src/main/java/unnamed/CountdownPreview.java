/*
 * Renders the countdown widget's list as TimeItemView rows wrapped in a RemoteViewsAdapter. The
 * default preview builds two sample items, one for next New Year and one with a fixed target,
 * marks each row as a preview and scales the view to 90%. The overload binds the feature's items
 * in the order given by TimeListRemoteViewsFactory.sortedTimeItems, without the preview flag or
 * scaling.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.TimeListItem;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Fills the widget list with sample entries for the preview and with stored entries for the real
 * widget.
 */
public class CountdownPreview implements PreviewProvider {
    @Override
    public View createView() {
        AppWidget widget = WidgetPreviews.createWidget(this);
        View view = WidgetPreviews.createWidgetView(widget);
        Calendar nextYear = Calendar.getInstance();
        // getInstance starts from the current time, so the set call below also zeroes hours,
        // minutes and seconds. Milliseconds are not reset and carry over into the target.
        int year = nextYear.get(Calendar.YEAR) + 1;
        // Targets midnight on January 1 of next year; for example, while the year is 2024 the
        // first title uses 2025.
        nextYear.set(year, Calendar.JANUARY, 1, 0, 0, 0);

        ArrayList<RemoteViews> list = new ArrayList<>();
        ArrayList<TimeListItem> timeItems = new ArrayList<>();
        timeItems.add(new TimeListItem().setTitle("距离" + year + "年").setTarget(nextYear.getTimeInMillis()));
        // The second sample has a fixed target in epoch milliseconds.
        timeItems.add(new TimeListItem().setTitle("在一起").setTarget(1570723200000L));
        for (TimeListItem item: timeItems) {
            TimeItemView childView = new TimeItemView(App.context, widget);
            // Set before bindContent(), so the flag is in place when the child renders.
            childView.isPreview = true;
            childView.item = item;
            // bindContent fills the row from item, so item must be assigned first.
            childView.bindContent();
            list.add(childView);
        }
        // The inflated widget layout must contain lv_content; otherwise findViewById returns null
        // and setAdapter throws.
        ListView listView = view.findViewById(R.id.lv_content);
        listView.setAdapter(new RemoteViewsAdapter(list));
        // Only the preview is scaled, to 90%; createView leaves the size as inflated.
        view.setScaleY(0.9f);
        view.setScaleX(0.9f);
        return view;
    }

    @Override
    public View createView(AppWidget widget) {
        View view = WidgetPreviews.createWidgetView(widget);

        ArrayList<RemoteViews> list = new ArrayList<>();
        // Children follow the order returned by sortedTimeItems.
        for (TimeListItem item: TimeListRemoteViewsFactory.sortedTimeItems(widget.getWidgetFeature())) {
            // Unlike the preview rows, these keep isPreview at its default.
            TimeItemView childView = new TimeItemView(App.context, widget);
            childView.item = item;
            childView.bindContent();
            list.add(childView);
        }
        ListView listView = view.findViewById(R.id.lv_content);
        listView.setAdapter(new RemoteViewsAdapter(list));
        return view;
    }
}
