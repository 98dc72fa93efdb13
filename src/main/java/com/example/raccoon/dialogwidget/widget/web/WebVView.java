/*
 * Builds the remote views for the web-page widget and turns its callbacks into requests to
 * WebDataSource. bindStyle shows the snapshot that WebDataSource stores in BitmapCache under the
 * widget id plus "_web_widget_img_key", or a placeholder when none exists. Each fill and click
 * callback redraws the widget at once and then starts the service with an action string that
 * decides how the service reacts.
 */
package com.example.raccoon.dialogwidget.widget.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.service.DataSourceService;
import com.example.raccoon.dialogwidget.widget.web.service.WebDataSource;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.AbstractWidgetBuilder;
import unnamed.BitmapCache;
import unnamed.WidgetKind;

public class WebVView extends AbstractWidgetBuilder {
    public WebVView(Context context, AppWidget appWidget) {
        super(context, R.layout.widget_web, appWidget);
    }

    @Override
    public void bindStyle() {
        // The key must match the one WebDataSource writes, or the snapshot is never found.
        Bitmap bitmap = BitmapCache.get(widget.getAppWidgetId() + "_web_widget_img_key");
        if (bitmap != null) {
            setViewVisibility(R.id.webImg, View.VISIBLE);
            setViewVisibility(R.id.web_what, View.GONE);
            setImageViewBitmap(R.id.webImg, bitmap);
        } else {
            setViewVisibility(R.id.webImg, View.GONE);
            setViewVisibility(R.id.web_what, View.VISIBLE);
        }
        // Close and refresh both carry the widget extras, and bindClickView tells them apart by
        // view id.
        setViewClickIntent(R.id.close, new Intent().putExtras(extras));
        setViewClickIntent(R.id.refresh, new Intent().putExtras(extras));
    }

    @Override
    public void bindTitle() {
    }

    @Override
    public void bindItemView(int childId, Intent fillInIntent) {
        openDesigner(widget);
    }

    @Override
    public void bindContent() {
    }

    @Override
    public void fillDate(Intent fillInIntent) {
        FrameWorkWidget.updateWidget(widget);
        DataSourceService.startService(WebDataSource.class, widget, "AW_PROVIDER_FORCE_UPDATE");
    }

    @Override
    public void fillEvent(Intent fillInIntent, WidgetKind kind) {
        FrameWorkWidget.updateWidget(widget);
        // The "auto" action makes WebDataSource skip the missing-URL toast, which it shows only
        // for click and force updates.
        DataSourceService.startService(WebDataSource.class, widget, "auto");
    }

    @Override
    public void fillLunar(Intent fillInIntent) {
        FrameWorkWidget.updateWidget(widget);
        DataSourceService.startService(WebDataSource.class, widget, "AW_PROVIDER_CLICK_UPDATE");
    }

    @Override
    public void bindClickView(int clickId, Intent fillInIntent) {
        if (clickId == R.id.close) {
            // Dropping the cached WebView makes the next service start build a new one and reload
            // the URL. Refresh keeps the existing WebView and only recaptures it.
            WebDataSource.webViews.remove(Integer.valueOf(widget.getAppWidgetId()));
        }
        FrameWorkWidget.updateWidget(widget);
        DataSourceService.startService(WebDataSource.class, widget,
                "AW_PROVIDER_CLICK_UPDATE");
    }

    @Override
    public void bindFooter() {
    }
}
