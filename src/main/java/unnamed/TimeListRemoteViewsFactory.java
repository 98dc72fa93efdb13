/*
 * Feeds the TIME_LIST widget's collection view. loadItems reads the stored countdowns through
 * sortedTimeItems, ordered by the widget's sort setting, and keeps them in timeItems. countItems
 * and buildItemView then serve that list, and each row is a TimeItemView bound to one item. The
 * editing screen calls the same static sort, so both show one order.
 */
package unnamed;

import android.content.Intent;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.db.TimeListItem;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.litepal.LitePal;

public class TimeListRemoteViewsFactory extends BaseRemoteViewsFactory {
    public List<TimeListItem> timeItems = new ArrayList<>();

    public TimeListRemoteViewsFactory(Intent intent) {
        super(intent);
    }


    /**
     * Loads every TimeListItem row. The feature only selects the order. A sort value of 0 reverses
     * the items' natural compareTo order (descending), and any other value keeps it ascending.
     */
    static public List<TimeListItem> sortedTimeItems(WidgetFeature widgetFeature) {
        // No filter is applied, so every stored row is returned whatever feature is passed in.
        List<TimeListItem> timeItems = LitePal.findAll(TimeListItem.class);
        Comparator<TimeListItem> descending = new Comparator<TimeListItem>() {
            @Override
            public int compare(TimeListItem o1, TimeListItem o2) {
                return o2.compareTo(o1);
            }
        };
        Comparator<TimeListItem> ascending = new Comparator<TimeListItem>() {
            @Override
            public int compare(TimeListItem o1, TimeListItem o2) {
                return o1.compareTo(o2);
            }
        };
        // Example: items whose natural order is A, B, C come back as C, B, A when
        // getTimeListSort() is 0, and as A, B, C for 1 or any other value.
        Collections.sort(timeItems, widgetFeature.getTimeListSort() == 0 ? descending : ascending);
        return timeItems;
    }

    @Override
    public void loadItems() {
        // Replaces the list on each load. countItems and buildItemView read only this list.
        timeItems = sortedTimeItems(appWidget.getWidgetFeature());
    }

    @Override
    public int countItems() {
        return timeItems.size();
    }

    @Override
    public RemoteViews buildItemView(int position) {
        // Each call builds a fresh row. position must be below countItems(), or get throws.
        TimeItemView view = new TimeItemView(App.context, appWidget);
        view.item = timeItems.get(position);
        view.bindContent();
        return view;
    }

}
