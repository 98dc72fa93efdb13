/*
 * Supplies the goal widget's list rows: loadItems reads all stored goals, countItems gives their
 * count, and buildItemView binds the goal at a position into a TargetItemView.
 */
package unnamed;

import android.content.Intent;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.db.TargetItem;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

/** The goal widget's rows: every goal, in the order they were added. */
public class TargetFactory extends BaseRemoteViewsFactory {
    /**
     * Starts empty so countItems returns 0 before loadItems; loadItems replaces the list rather
     * than appending.
     */
    public List<TargetItem> items = new ArrayList<>();

    public TargetFactory(Intent intent) {
        super(intent);
    }

    @Override
    public void loadItems() {
        items = LitePal.findAll(TargetItem.class);
    }

    @Override
    public int countItems() {
        return items.size();
    }

    @Override
    public RemoteViews buildItemView(int position) {
        // A new row is made for each position; appWidget is the base-class field, which
        // TargetPreview sets by hand.
        TargetItemView row = new TargetItemView(App.context, appWidget);
        row.item = items.get(position);
        row.bindContent();
        return row;
    }
}
