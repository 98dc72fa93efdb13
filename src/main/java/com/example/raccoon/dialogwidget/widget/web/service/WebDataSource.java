/*
 * Renders a web page off screen for each widget and stores a snapshot bitmap that the widget view
 * then shows. A static map keeps one WebView per widget id across service starts. The first start
 * for an id creates and loads a WebView and takes a snapshot once the page finishes; later starts
 * only resize and recapture the existing one. Snapshots go into BitmapCache under the widget id
 * plus "_web_widget_img_key", followed by a widget redraw.
 */
package com.example.raccoon.dialogwidget.widget.web.service;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.IBinder;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import unnamed.BitmapCache;

public class WebDataSource extends Service {
    /**
     * Static and concurrent so the loaded pages outlive a single command and can be removed from
     * the widget view's close handler.
     */
    public static ConcurrentMap<Integer, WebView> webViews = new ConcurrentHashMap<>();

    public String action;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With START_STICKY the system may restart the service with a null intent, which is
        // ignored here.
        if (intent == null) {
            return START_STICKY;
        }
        action = intent.getAction();
        AppWidget appWidget = intent.getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
        if (appWidget == null) {
            return START_STICKY;
        }
        WidgetFeature feature = appWidget.getWidgetFeature();
        if (TextUtils.isEmpty(feature.getWebViewUrl())) {
            // An empty URL is reported only for click and force updates; other actions, such as
            // "auto", do nothing.
            if ("AW_PROVIDER_CLICK_UPDATE".equals(action) || "AW_PROVIDER_FORCE_UPDATE".equals(action)) {
                FrameWorkWidget.showToast("\u8bf7\u5148\u914d\u7f6eurl\u5730\u5740");
            }
        } else {
            AppWidgetManager manager = AppWidgetManager.getInstance(this);

            // The target size comes from the widget's current options, so a resized widget gets a
            // snapshot at its new size.
            Point point = FrameWorkWidget.toPoint(FrameWorkWidget.readSize(manager.getAppWidgetOptions(appWidget.getAppWidgetId())));

            if (webViews.containsKey(appWidget.getAppWidgetId())) {
                WebView webView = webViews.get(appWidget.getAppWidgetId());
                webView.layout(0, 0, point.x, point.y);
                BitmapCache.put(appWidget.getAppWidgetId() + "_web_widget_img_key", captureBitmap(webView));
                FrameWorkWidget.updateWidget(appWidget);
            } else {

                WebView webView = new WebView(WebDataSource.this);

                WebSettings webSettings = webView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);

                //设置滚动条不可见
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                webView.setVerticalScrollBarEnabled(false);

                webView.loadUrl(feature.getWebViewUrl());
                webView.layout(0, 0, point.x, point.y);
                // The first snapshot is taken only when the page finishes loading, so nothing is
                // cached for this widget before then.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        BitmapCache.put(appWidget.getAppWidgetId() + "_web_widget_img_key", captureBitmap(webView));
                        FrameWorkWidget.updateWidget(appWidget);
                    }
                });
                webViews.put(appWidget.getAppWidgetId(), webView);
            }

        }
        return START_STICKY;
    }

    public final Bitmap captureBitmap(WebView webView) {
        // The bitmap is sized from the last layout call. ARGB_8888 takes 4 bytes per pixel, so a
        // 400 × 200 snapshot holds 320,000 bytes, and a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(webView.getWidth(), webView.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(bitmap);

        webView.draw(c);
        return bitmap;
    }


}
