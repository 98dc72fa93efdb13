/*
 * Supplies the check-in widget's list rows. loadItems refills one shared list from
 * CheckInItem.getList, skipping archived items. buildItemView turns an entry into a
 * CheckInWidgetItem bound to the factory's widget.
 */
package unnamed;

import android.content.Intent;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.db.CheckInItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The check-in widget's list: the items not archived, each with today's state.
 */
public class CheckInViewsFactory extends BaseRemoteViewsFactory {
    public final List<CheckInItem> items = new ArrayList<>();

    public CheckInViewsFactory(Intent intent) {
        super(intent);
    }

    @Override
    public void loadItems() {
        // Cleared first, so each reload replaces the rows instead of adding duplicates.
        items.clear();
        for (CheckInItem item : CheckInItem.getList()) {
            // Status 1: archived (CheckInFinishActivity lists those).
            if (item.getStatus() != 1) {
                items.add(item);
            }
        }
    }

    @Override
    public int countItems() {
        return items.size();
    }

    @Override
    public RemoteViews buildItemView(int position) {
        CheckInWidgetItem row = new CheckInWidgetItem(App.context, appWidget);
        row.item = items.get(position);
        row.bindContent();
        return row;
    }
}
