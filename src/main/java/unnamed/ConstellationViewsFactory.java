/*
 * Feeds the constellation widget's list. loadItems looks up the first stored Constellation row
 * whose name equals the widget's sign. countItems reports one row when a reading was found and
 * none otherwise. buildItemView binds that reading into a ConstellationWidget.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.db.Constellation;

import org.litepal.LitePal;

/**
 * The constellation widget's list: one row, the stored reading of the widget's sign, or none while
 * there is no sign or no reading yet.
 */
public class ConstellationViewsFactory extends BaseRemoteViewsFactory {
    public Constellation constellation;

    public ConstellationViewsFactory(Intent intent) {
        super(intent);
    }

    @Override
    public void loadItems() {
        // When appWidget is null, name is null. An empty or null name skips the query and leaves
        // constellation null, so the list shows zero rows.
        String name = appWidget == null ? null : appWidget.getWidgetFeature().getConstellation();
        constellation = TextUtils.isEmpty(name) ? null : LitePal.where("name = ?", name).findFirst(Constellation.class);
    }

    @Override
    public int countItems() {
        return constellation == null ? 0 : 1;
    }

    @Override
    public RemoteViews buildItemView(int position) {
        // position is not used, because there is never more than one row.
        ConstellationWidget row = new ConstellationWidget(App.context, appWidget);
        row.item = constellation;
        row.bindContent();
        return row;
    }
}
