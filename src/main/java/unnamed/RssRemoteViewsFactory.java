/*
 * Supplies the rows of a widget's remote list of RSS items: loadItems fetches the list for the
 * widget's feature, countItems reports its size, and buildItemView binds one item to a new card.
 */
package unnamed;

import android.content.Intent;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.db.RSSItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RssRemoteViewsFactory extends BaseRemoteViewsFactory{

    public List<RSSItem> items = new ArrayList<>();

    public RssRemoteViewsFactory(Intent intent){
        super(intent);
        // The cache folder is created when the factory is constructed, before any item is loaded
        // or drawn.
        File dir = new File(CropConstants.CACHE_DIR);
        if (!dir.exists())
            dir.mkdirs();//准备缓存文件夹
    }

    @Override
    public void loadItems() {
        // Replaces the whole list instead of appending, so a reload never keeps stale items.
        this.items = RssItemLoader.load(appWidget.getWidgetFeature());
    }

    @Override
    public int countItems() {
        return this.items.size();
    }

    @Override
    public RemoteViews buildItemView(int position) {
        RssItemCard rssItem = new RssItemCard(App.context, appWidget);
        // The position must lie between 0 and size minus 1, or get throws.
        rssItem.item = this.items.get(position);
        rssItem.bindContent();
        return rssItem;
    }
}
