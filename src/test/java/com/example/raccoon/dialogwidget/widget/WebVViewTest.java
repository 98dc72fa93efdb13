/*
 * Checks the web page widget kind. A widget placed with a URL starts WebDataSource on an update or
 * a tap; the service loads the URL into an off-screen WebView that it keeps in
 * WebDataSource.webViews under the widget id, and once the page finishes, the captured picture
 * goes into BitmapCache and replaces the placeholder view. KindTaps.place builds the widget, shown
 * reads whether a view is visible, and tap fires a click. Host.ShadowFramedWebView is registered
 * in the config so that page loads and their finish can be driven by hand.
 */
package com.example.raccoon.dialogwidget.widget;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.host.Host;
import com.example.raccoon.dialogwidget.host.Widgets;
import com.example.raccoon.dialogwidget.widget.web.service.WebDataSource;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import unnamed.BitmapCache;
import unnamed.WidgetKind;

import static com.example.raccoon.dialogwidget.widget.KindTaps.place;
import static com.example.raccoon.dialogwidget.widget.KindTaps.shown;
import static com.example.raccoon.dialogwidget.widget.KindTaps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web page kind: the page at the widget's URL is loaded off screen, and its picture shows on the widget. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = Host.ShadowFramedWebView.class)
public class WebVViewTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Runs the page service on what the widget started (an update event or a tap). */
    private static void runPageService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(WebDataSource.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(WebDataSource.class, start).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageLoadedOffScreenShowsAsThePictureAndReloadsOnClose() throws Exception {
        File page = folder.newFile("page.html");
        // A local file URI gives a page that loads without any network.
        Files.write(page.toPath(), "<html><body><h1>今日待办</h1></body></html>".getBytes(StandardCharsets.UTF_8));
        String url = page.toURI().toString();
        Widgets widgets = place("WEB_VIEW", w -> w.getWidgetFeature().setWebViewUrl(url));
        // Before anything has loaded, the placeholder web_what is visible.
        assertTrue(shown(widgets, R.id.web_what));

        FrameWorkWidget.sendUpdate(WidgetKind.WEB_VIEW.typeId);
        runPageService();
        WebView webView = WebDataSource.webViews.get(widgets.id);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // onPageFinished is called by hand; the capture it triggers shows webImg and hides the
        // placeholder.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertTrue(shown(widgets, R.id.webImg));
        assertFalse(shown(widgets, R.id.web_what));
        // A second refresh captures the loaded page again, at the size the launcher gave.
        FrameWorkWidget.sendUpdate(WidgetKind.WEB_VIEW.typeId);
        runPageService();
        // The picture is cached under the widget id joined to _web_widget_img_key, and its width
        // is 500.
        assertEquals(500, BitmapCache.get(widgets.id + "_web_widget_img_key").getWidth());

        // Close drops the loaded page; the page is loaded anew.
        assertNull(tap(widgets, R.id.close));
        runPageService();
        // A new WebView takes the place of the dropped one and loads the same URL.
        assertNotSame(webView, WebDataSource.webViews.get(widgets.id));
        assertEquals(url, shadowOf(WebDataSource.webViews.get(widgets.id)).getLastLoadedUrl());
    }

    @Test
    public void refreshWithoutAUrlAsksForOne() throws Exception {
        // No URL is set, so refresh still starts the service, which shows a toast asking for a URL
        // instead of loading anything.
        Widgets widgets = place("WEB_VIEW", w -> { });
        tap(widgets, R.id.refresh);
        runPageService();
        assertEquals("请先配置url地址", ShadowToast.getTextOfLatestToast());
    }
}
