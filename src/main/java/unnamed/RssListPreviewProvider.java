/*
 * Builds preview views of the RSS list widget. Each RSS item is wrapped in an RssItemCard, bound,
 * and collected into a list. That list feeds a RemoteViewsAdapter on the widget's ListView. The
 * sample variant first gives a freshly created widget fixed bubble and font colors.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.RSSItem;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

import java.util.ArrayList;
import java.util.Date;

/**
 * createView() builds a sample list from two fixed items at 90% scale. createView(widget) lists the
 * widget's loaded items unscaled.
 */
public class RssListPreviewProvider implements PreviewProvider {
    @Override
    public View createView() {
        AppWidget widget = WidgetPreviews.createWidget(this);
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        // The colors are set before createWidgetView, which receives the widget carrying this
        // style.
        widgetStyle.setBubbleColor("#795548");
        widgetStyle.setFontColor("#FFFFFF");

        View view = WidgetPreviews.createWidgetView(widget);
        ArrayList<RemoteViews> views = new ArrayList<RemoteViews>();
        ArrayList<RSSItem> rssItems = new ArrayList<RSSItem>();
        ListView listView = view.findViewById(R.id.widget_list);
        // RSS items
        rssItems.add(new RSSItem().setTitle("会话微件V3.9.6_20200422发布更新").setPubDateTime(new Date().getTime())
                .setRssTitle("会话微件"));
        rssItems.add(new RSSItem().setTitle("会话微件V3.9.5_20200401发布更新").setPubDateTime(new Date().getTime())
                .setRssTitle("会话微件"));
        // There are two sample items, so the adapter gets two rows.
        for (RSSItem rssItem : rssItems) {
            RssItemCard entry = new RssItemCard(App.context, widget);
            // Only the sample entries set isPreview. Entries built in createView(widget) keep the
            // default.
            entry.isPreview = true;
            entry.item = rssItem;
            // item is assigned before bindContent in both methods.
            entry.bindContent();
            views.add(entry);
        }

        // Each card is added directly to the RemoteViews list that the adapter renders row by row.
        listView.setAdapter(new RemoteViewsAdapter(views));

        view.setScaleY(0.9f);
        view.setScaleX(0.9f);
        return view;
    }

    @Override
    public View createView(final AppWidget w) {
        // No colors are overridden here; the view uses the widget's own stored style.
        View view = WidgetPreviews.createWidgetView(w);
        ArrayList<RemoteViews> views = new ArrayList<RemoteViews>();
        // Items come from the widget's feature value. An empty result leaves the list with no
        // rows.
        ArrayList<RSSItem> rssItems = (ArrayList<RSSItem>) RssItemLoader.load(w.getWidgetFeature());
        for (RSSItem rssItem : rssItems) {
            RssItemCard entry = new RssItemCard(App.context, w);
            entry.item = rssItem;
            entry.bindContent();
            views.add(entry);
        }

        ListView listView = view.findViewById(R.id.widget_list);
        listView.setAdapter(new RemoteViewsAdapter(views));
        return view;
    }
}
