/*
 * Queries LitePal for the RSSItem rows whose featureId equals the feature's id, sorted by
 * pubDateTime descending.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.db.RSSItem;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

/** The RSS entries RSSDataService stored for a widget's feeds, newest first. */
public class RssItemLoader {

    public static List<RSSItem> load(WidgetFeature feature) {
        // Copying into a new ArrayList gives callers a mutable list; RssCardPreview casts it to
        // ArrayList and may append to it.
        return new ArrayList<>(LitePal.where("featureId = ?", String.valueOf(feature.getId()))
                .order("pubDateTime desc").find(RSSItem.class));
    }
}
