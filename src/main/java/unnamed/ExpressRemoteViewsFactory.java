/*
 * Supplies the parcel widget's rows. loadItems fetches the stored parcels into a list, countItems
 * reports its size, and buildItemView binds one ExpressItemView per position for the widget in
 * appWidget.
 */
package unnamed;

import android.content.Intent;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.db.ExpressItem;

import java.util.ArrayList;
import java.util.List;

/** The parcel widget's rows: every parcel, in their order. */
public class ExpressRemoteViewsFactory extends BaseRemoteViewsFactory {
    /**
     * Starts empty so that countItems reports 0 before the first load.
     */
    public List<ExpressItem> items = new ArrayList<>();

    public ExpressRemoteViewsFactory(Intent intent) {
        super(intent);
    }

    @Override
    public void loadItems() {
        items = ExpressItem.getList();
    }

    @Override
    public int countItems() {
        return items.size();
    }

    @Override
    public RemoteViews buildItemView(int position) {
        ExpressItemView row = new ExpressItemView(App.context, appWidget);
        // The position must be below the size from the last load, since every load replaces the
        // list.
        row.item = items.get(position);
        row.bindContent();
        return row;
    }
}
