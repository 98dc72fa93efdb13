/*
 * Supplies the rows of a quick-start list shown in an app widget. loadItems splits the widget
 * feature's quick-start string on commas and parses it into items, and each row view is built from
 * the item at its position and bound before it is returned.
 */
package unnamed;

import android.content.Intent;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.app.App;

import java.util.ArrayList;
import java.util.List;

public class QuickStartRemoteFactory extends BaseRemoteViewsFactory {
    /**
     * Starts empty, so the count stays 0 until loadItems runs.
     */
    public List<WidgetItem> items = new ArrayList<>();

    public QuickStartRemoteFactory(Intent intent) {
        super(intent);
    }

    @Override
    public void loadItems() {
        items = QuickStartParser.parse(appWidget.getWidgetFeature().
            getQuickStartItems().split(","));
    }

    @Override
    public int countItems() {
        return items.size();
    }

    @Override
    public RemoteViews buildItemView(int position) {
        QuickStartRemoteView remoteView = new QuickStartRemoteView(App.context, appWidget);
        remoteView.item = items.get(position);
        remoteView.bindContent();
        return remoteView;
    }
}
