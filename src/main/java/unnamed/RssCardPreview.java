/*
 * Builds the RSS card widget's in-app views. Each path fills a list of RSSItem entries and wraps
 * each one in an RssItemCard, setting its item before bindContent. The rows then go to the
 * layout's rss_container ListView through RemoteViewsAdapter, which inflates them there. The
 * sample works on a widget generated for this provider; the other path works on the given widget
 * and its stored feature.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.RSSItem;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

import java.util.ArrayList;
import java.util.Date;

/**
 * Builds the in-app preview views for the RSS list widget.
 */
public class RssCardPreview implements PreviewProvider {
    @Override
    public View createView() {

        AppWidget widget = WidgetPreviews.createWidget(this);
        // The sample preview always uses a white bubble, whatever the style default is.
        widget.getWidgetStyle().setBubbleColor("#FFFFFF");

        View widgetView = WidgetPreviews.createWidgetView(widget);
        // items collects the bound rows in entry order, which is the order the ListView shows
        // them.
        ArrayList<RemoteViews> items = new ArrayList<>();
        ArrayList<RSSItem> rssItems = new ArrayList<>();
        // Sample entries stamped with the current time. Each card is flagged as sample before
        // binding.
        rssItems.add(new RSSItem()
                .setTitle("会话微件V3.9.6_20200422发布更新")
                .setPubDateTime((new Date().getTime()))
                .setRssTitle("会话微件"));
        rssItems.add(new RSSItem()
                .setTitle("会话微件V3.9.5_20200401发布更新")
                .setPubDateTime((new Date().getTime()))
                .setRssTitle("会话微件"));
        for (RSSItem rssItem : rssItems) {
            RssItemCard card = new RssItemCard(App.context, widget);
            card.item = rssItem;
            card.isPreview = true;
            card.bindContent();
            items.add(card);
        }
        // rss_container must be a ListView in the widget layout; otherwise this assignment throws
        // ClassCastException.
        ListView listView = widgetView.findViewById(R.id.rss_container);
        listView.setAdapter(new RemoteViewsAdapter(items));
        // The sample preview is shown at 90% size on both axes.
        widgetView.setScaleY(0.9f);
        widgetView.setScaleX(0.9f);
        return widgetView;
    }

    @Override
    public View createView(AppWidget widget) {

        // A placed widget is shown at full size, unlike the sample.
        View widgetView = WidgetPreviews.createWidgetView(widget);
        ArrayList<RemoteViews> items = new ArrayList<>();
        // The stored entries are looked up by this feature's id.
        WidgetFeature feature = widget.getWidgetFeature();
        // The loader's result must be an ArrayList, or this cast throws ClassCastException.
        ArrayList<RSSItem> rssItems = (ArrayList<RSSItem>) RssItemLoader.load(feature);
        // With no stored items, one placeholder entry is added, so the list is never empty and
        // shows that the widget is not configured.
        if (rssItems.size() == 0) {
            RSSItem rssItem = new RSSItem();
            rssItem.setTitle("当前RSS小部件未配置");
            rssItem.setRssTitle("会话微件");
            // The placeholder is dated at the moment the view is built.
            rssItem.setPubDateTime(new Date().getTime());
            rssItems.add(rssItem);
        }
        // These cards are not marked as preview, unlike the sample's cards.
        for (RSSItem rssItem : rssItems) {
            RssItemCard card = new RssItemCard(App.context, widget);
            card.item = rssItem;
            card.bindContent();
            items.add(card);
        }
        ListView listView = widgetView.findViewById(R.id.rss_container);
        listView.setAdapter(new RemoteViewsAdapter(items));
        return widgetView;
    }

}
