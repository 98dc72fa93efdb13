/*
 * Draws an RSS list widget. bindStyle sets background, bubble, header visibility and text colours.
 * bindContent takes the header title from the first stored entry, and bindFooter binds the list to
 * RSSCardService with an empty row template. Refreshing always goes through RSSDataService, with a
 * different action per path. fillEvent fetches only when the update rate has passed, and redraws
 * otherwise. fillDate always fetches, and a tap on the header or the empty hint goes through
 * fillLunar, which shows a toast and asks for a click update.
 */
package com.example.raccoon.dialogwidget.widget.rss;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.RSSItem;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.app.service.DataSourceService;
import com.example.raccoon.dialogwidget.widget.rss.datasource.RSSDataService;
import com.example.raccoon.dialogwidget.widget.rsscard.RSSCardService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.List;

import unnamed.AbstractWidgetBuilder;
import unnamed.StringUtil;
import unnamed.WidgetKind;
import unnamed.RssItemLoader;
import unnamed.WidgetOptions;

/**
 * The RSS list: the feed's title (when rssTitleShow is 1, RssTitleItem's "on") over its entries, the same rows as the RSS card
 * (RSSCardService). The feeds are fetched again once the update rate has passed, or on a tap on the
 * title or on the empty list.
 */
public class RSSView extends AbstractWidgetBuilder {

    public RSSView(Context context, AppWidget widget) {
        super(context, R.layout.widget_rss, widget);
    }

    @Override
    public void bindTitle() {
        // Makes the launcher reload the list rows on each redraw, so newly stored entries appear.
        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(widget.getAppWidgetId(), R.id.widget_list);
    }

    @Override
    public void bindStyle() {
        WidgetStyle style = widget.getWidgetStyle();
        WidgetFeature feature = widget.getWidgetFeature();
        setBackgroundImage(style.getImgBgPath(), style.getRoundRadius());
        setBubbleStyle(style.getBubbleColor(), style.getRoundRadius());
        // Only the value 1 shows the header; any other value hides it and frees its space.
        setViewVisibility(R.id.rss_header, feature.getRssTitleShow() == 1 ? View.VISIBLE : View.GONE);
        setTextColor(R.id.rss_header_title, style.getFontColor());
        setTextColor(R.id.rss_empty, style.getFontColor());
    }

    @Override
    public void bindContent() {
        List<RSSItem> items = RssItemLoader.load(widget.getWidgetFeature());
        // The first entry RssItemLoader returns names the list, so with several feeds the header
        // shows that entry's feed. An empty list gets a fixed title.
        setTextViewText(R.id.rss_header_title, items.isEmpty() ? "RSS订阅" : items.get(0).getRssTitle());
        setEmptyView(R.id.widget_list, R.id.rss_empty);
    }

    @Override
    public void bindFooter() {
        setItemClickTemplate(R.id.widget_list, new Intent());
        setRemoteAdapter(R.id.widget_list, new Intent(App.context, RSSCardService.class));
        setViewClickIntent(R.id.rss_header, new Intent());
        setViewClickIntent(R.id.rss_empty, new Intent());
    }

    @Override
    public void bindClickView(int viewId, Intent intent) {
        // Header and empty-hint taps reuse fillLunar, so a tap fetches whatever the update rate.
        fillLunar(intent);
    }

    @Override
    public void bindItemView(int viewId, Intent intent) {
        openDesigner(widget);
    }

    @Override
    public void fillEvent(Intent intent, WidgetKind widgetKind) {
        int rate = WidgetOptions.parseUpdateRate(widget.getWidgetFeature().getRssUpdateRate());
        // The time since the stored update is compared with the rate's length: with a rate worth
        // 30 minutes, 40 minutes since the last update starts a fetch, while 20 minutes only
        // redraws.
        if (StringUtil.currentTime() - widget.getUpdateTime() >= WidgetOptions.updateRateMillis(rate)) {
            DataSourceService.startService(RSSDataService.class, widget, "auto");
        } else {
            FrameWorkWidget.updateWidget(widget);
        }
    }

    @Override
    public void fillDate(Intent intent) {
        // A date change fetches without the rate check, under its own action name.
        DataSourceService.startService(RSSDataService.class, widget, "AW_PROVIDER_FORCE_UPDATE");
    }

    @Override
    public void fillLunar(Intent intent) {
        FrameWorkWidget.showToast("正在更新数据...");
        DataSourceService.startService(RSSDataService.class, widget, "AW_PROVIDER_CLICK_UPDATE");
    }
}
