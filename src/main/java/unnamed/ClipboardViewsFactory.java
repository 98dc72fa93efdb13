/*
 * Supplies the clipboard widget's list rows. loadItems reads the clips saved for the widget's
 * feature into items, and countItems reports how many there are. buildItemView binds the clip at a
 * position into a new ClipboardItemView. ClipboardPreview also uses getItemsByFeature for its real
 * rows.
 */
package unnamed;

import android.content.Intent;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.db.ClipboardItem;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

/** The clipboard widget's rows: its saved clips, newest first. */
public class ClipboardViewsFactory extends BaseRemoteViewsFactory {
    /**
     * Starts empty, so countItems returns 0 until loadItems has run.
     */
    public List<ClipboardItem> items = new ArrayList<>();

    public ClipboardViewsFactory(Intent intent) {
        super(intent);
    }

    /** The clips saved on this widget's feature, newest first. */
    public static ArrayList<ClipboardItem> getItemsByFeature(WidgetFeature feature) {
        // The feature id is passed as a bound query argument, and the result is copied into an
        // ArrayList to match the return type.
        return new ArrayList<>(LitePal.where("featureId = ?", String.valueOf(feature.getId()))
                .order("createTime desc").find(ClipboardItem.class));
    }

    @Override
    public void loadItems() {
        items = getItemsByFeature(appWidget.getWidgetFeature());
    }

    @Override
    public int countItems() {
        return items.size();
    }

    @Override
    public RemoteViews buildItemView(int position) {
        ClipboardItemView row = new ClipboardItemView(App.context, appWidget);
        row.item = items.get(position);
        row.bindContent();
        return row;
    }
}
