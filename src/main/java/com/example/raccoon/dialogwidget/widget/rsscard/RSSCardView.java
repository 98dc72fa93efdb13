/*
 * Builds the RSS card widget on the provider_rss layout. bindStyle attaches RSSCardService as the
 * adapter for the rss_container list and sets its item click template. bindContent fills a fixed
 * placeholder entry that only shows as the list's empty view. Taps on the card or placeholder
 * start a click-triggered fetch through DataSourceService with RSSDataService. fillEvent compares
 * the time since the last update with the configured RSS rate and either starts an automatic fetch
 * or only redraws.
 */
package com.example.raccoon.dialogwidget.widget.rsscard;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.RSSItem;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.app.service.DataSourceService;
import com.example.raccoon.dialogwidget.widget.rss.datasource.RSSDataService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.Date;

import unnamed.AbstractWidgetBuilder;
import unnamed.StringUtil;
import unnamed.WidgetKind;
import unnamed.WidgetOptions;

public class RSSCardView extends AbstractWidgetBuilder {

    /**
     * Every bind method below draws on provider_rss and on the context and widget held by the base
     * builder.
     */
    public RSSCardView(Context ctx, AppWidget appWidget) {
        super(ctx, R.layout.provider_rss, appWidget);
    }

    @Override
    public void bindTitle() {
        // Sets no title text; it tells the host that rss_container's data changed, so the list
        // asks its factory for fresh rows.
        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(widget.getAppWidgetId(), R.id.rss_container);
    }

    @Override
    public void bindClickView(int viewId, Intent intent) {
        // Only these two view ids trigger anything; any other id is ignored.
        switch (viewId) {
            case R.id.rss_card:
            case R.id.current_rss_container:
                // Tapping the card (or its placeholder) shows a toast and starts a click-triggered fetch through the
                // data service.
                fillLunar(intent);
                break;
        }
    }

    @Override
    public void bindItemView(int viewId, Intent intent) {
        // Every list item tap opens the designer for this widget, whatever the item's id or
        // intent.
        openDesigner(widget);
    }

    @Override
    public void bindStyle() {
        WidgetStyle ws = widget.getWidgetStyle();
        // Listview点击时对应的动作
        setItemClickTemplate(R.id.rss_container, new Intent());
        // 设置数据源Adapter
        setRemoteAdapter(R.id.rss_container, new Intent(App.context, RSSCardService.class));

        // A shape of 0 zeroes all padding on provider_container; any other shape keeps the padding
        // and applies the style's shape gravity.
        if (ws.getShape() != 0) {
            setShapeGravity(R.id.provider_container, ws.getShapeGravity());
        } else {
            setViewPadding(R.id.provider_container, 0, 0, 0, 0);
        }
    }

    @Override
    public void bindContent() {
        // The placeholder is built fresh on each bind and never stored: a not-configured message,
        // the app name as feed title, and the current time as publish time, shown with both date
        // and time.
        RSSItem rssItem = new RSSItem();
        rssItem.setTitle("当前RSS小部件未配置");
        rssItem.setPubDateTime((new Date()).getTime());
        rssItem.setRssTitle("会话微件");
        WidgetStyle ws = widget.getWidgetStyle();
        setTextViewText(R.id.current_title, rssItem.getTitle());
        setTextViewText(R.id.current_rss_title, rssItem.getRssTitle());
        setTextViewText(R.id.current_rss_pub_time, DateUtils.formatDateTime(context, rssItem.getPubDateTime(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE));
        setTextColor(R.id.current_title, ws.getFontColor());
        setTextColor(R.id.current_rss_title, ws.getFontColor());
        setTextColor(R.id.current_rss_pub_time, ws.getFontColor());
        // The placeholder never shows buttons.
        setViewVisibility(R.id.button_layout, View.GONE);
        String bubbleColor = ws.getBubbleColor();
        setBubbleStyle(bubbleColor, ws.getRoundRadius());
        // current_rss_container is shown only while rss_container's adapter has no rows, so the
        // placeholder disappears once items arrive.
        setEmptyView(R.id.rss_container, R.id.current_rss_container);
    }

    @Override
    public void bindFooter() {
        // An extra-free click intent on the placeholder, matching the current_rss_container case
        // in bindClickView.
        setViewClickIntent(R.id.current_rss_container, new Intent());
    }

    @Override
    public void fillDate(Intent intent) {
        // Ignores the intent and always asks the data service for a forced update.
        DataSourceService.startService(RSSDataService.class, widget, "AW_PROVIDER_FORCE_UPDATE");
    }

    @Override
    public void fillLunar(Intent intent) {
        // The toast appears before the fetch starts, so the user sees feedback even if the service
        // takes time.
        FrameWorkWidget.showToast("正在更新数据...");
        DataSourceService.startService(RSSDataService.class, widget, "AW_PROVIDER_CLICK_UPDATE");
    }

    @Override
    public void fillEvent(Intent intent, WidgetKind wk) {
        WidgetFeature wf = widget.getWidgetFeature();
        long now = StringUtil.currentTime();
        int minute = WidgetOptions.parseUpdateRate(wf.getRssUpdateRate());
        // For example, if the last update was 40 minutes ago and the rate works out to 30 minutes
        // of millis, 40 ≥ 30 and an auto fetch starts. At 20 minutes the widget is only redrawn
        // with the data it already has.
        if (now - widget.getUpdateTime() >= WidgetOptions.updateRateMillis(minute)) {
            DataSourceService.startService(RSSDataService.class, widget, "auto");
        } else {
            FrameWorkWidget.updateWidget(widget);
        }
    }
}
