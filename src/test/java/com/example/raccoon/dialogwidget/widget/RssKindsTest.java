/*
 * Tests the RSS widget kinds against an OkHttp MockWebServer on loopback. Setup loads the feed
 * fixture from the test resources and points its picture placeholder at the server. A dispatcher
 * then answers /feed.xml with the fixture under the current feedStatus, and every other path with
 * a 32×32 PNG. Widgets start RSSDataService: runDataService finds that intent, runs onHandleIntent
 * on the test thread and idles the main looper, and the rows are then rendered through
 * RssRemoteViewsFactory. The last test calls the static parseFeed directly and checks the defaults
 * for missing fields.
 */
package com.example.raccoon.dialogwidget.widget;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.RSSItem;
import com.example.raccoon.dialogwidget.widget.rss.activity.RssWebActivity;
import com.example.raccoon.dialogwidget.widget.rss.datasource.RSSDataService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import unnamed.RssRemoteViewsFactory;
import unnamed.WidgetKind;

import static com.example.raccoon.dialogwidget.widget.ListWidget.place;
import static com.example.raccoon.dialogwidget.widget.ListWidget.rowText;
import static com.example.raccoon.dialogwidget.widget.ListWidget.tapRow;
import static com.example.raccoon.dialogwidget.widget.KindsHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The RSS kinds: feeds fetched from a server on loopback into entries, opened per the widget's setting. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RssKindsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MockWebServer server;
    /**
     * Read on every dispatch, so a test can make the feed start failing halfway through; JUnit
     * creates a new instance for each test, so every test starts at 200.
     */
    private int feedStatus = 200;

    @Before
    public void serve() throws Exception {
        server = new MockWebServer();
        server.start();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The "\A" delimiter makes Scanner return the whole stream as one token. Replacing PICTURE
        // with the server's /pic.png URL makes the feed's preview images load from this server.
        String feed = new Scanner(getClass().getResourceAsStream("/rss/feed.xml"), "UTF-8").useDelimiter("\\A").next()
                .replace("PICTURE", server.url("/pic.png").toString());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().equals("/feed.xml")) {
                    return new MockResponse().setResponseCode(feedStatus).setBody(feed);
                }
                // Any path other than the feed gets the PNG bytes, so every preview image URL
                // resolves.
                return new MockResponse().setBody(new Buffer().write(png.toByteArray()));
            }
        });
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /** Runs the data service the widget started, as the system would. */
    private void runDataService() {
        Intent started = shadowOf(app).getNextStartedService();
        // Started intents of other services are discarded in order until RSSDataService's is
        // reached.
        while (started != null && !RSSDataService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        Robolectric.buildIntentService(RSSDataService.class, started).create().get().onHandleIntent(started);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cardFetchesTheFeedAndItsRowsOpenTheLinks() throws Exception {
        ListWidget card = place("RSS_CARD", w -> w.getWidgetFeature().setWebViewUrl(server.url("/feed.xml").toString()));
        // Before the first fetch the card shows its unconfigured title, and tapping it opens no
        // activity.
        assertEquals("当前RSS小部件未配置", text(card.widgets.view(), R.id.current_title));
        assertNull(card.tap(R.id.current_rss_container));
        runDataService();
        assertEquals("RSS已更新", ShadowToast.getTextOfLatestToast());
        // A successful fetch records its update time, which the update-rate test depends on.
        assertTrue(card.widget().getUpdateTime() > 0);

        // show lays the rows out in the list view, so rowText and tapRow can reach single rows by
        // position.
        View view = card.show(R.id.rss_container, card.rows(RssRemoteViewsFactory::new));
        assertEquals("会话微件V3.9.6发布", rowText(view, R.id.rss_container, 0, R.id.title));
        assertEquals("会话微件动态", rowText(view, R.id.rss_container, 1, R.id.rss_title));
        View first = ((android.widget.AdapterView) view.findViewById(R.id.rss_container)).getChildAt(0);
        // The preview is visible because the fixture's picture URL now points at the PNG this
        // server returns.
        assertEquals(View.VISIBLE, first.findViewById(R.id.preview_img).getVisibility());

        // Links open in the browser, or in the app's page when the widget says so
        Intent browser = tapRow(view, R.id.rss_container, 1, R.id.all_bg);
        assertEquals(DrawboardActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("http://localhost/posts/395", browser.getStringExtra("url"));
        AppWidget widget = card.widget();
        // The rows are not re-rendered after this change, yet the next tap opens RssWebActivity,
        // so the load-cache setting is read when the row is tapped rather than when it is built.
        widget.getWidgetFeature().setRssLoadCache(1);
        widget.getWidgetFeature().update(widget.getWidgetFeature().getId());
        Intent page = tapRow(view, R.id.rss_container, 0, R.id.all_bg);
        assertEquals(RssWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://localhost/posts/396", page.getStringExtra("URL_INTENT_KEY"));
    }

    @Test
    public void listShowsTheFeedTitleAndKeepsItsEntriesWhenTheServerFails() throws Exception {
        ListWidget list = place("RSS", w -> {
            w.getWidgetFeature().setWebViewUrl(server.url("/feed.xml").toString());
            w.getWidgetFeature().setRssTitleShow(1);
        });
        list.tap(R.id.rss_header);
        runDataService();
        assertEquals("会话微件动态", text(list.widgets.view(), R.id.rss_header_title));

        // The feed now answers 500: the service toasts a failure, and the entries stored by the
        // first fetch stay, so the list still shows them.
        feedStatus = 500;
        list.tap(R.id.rss_header);
        runDataService();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("RSS获取失败"));
        View view = list.show(R.id.widget_list, list.rows(RssRemoteViewsFactory::new));
        assertEquals("会话微件V3.9.5发布", rowText(view, R.id.widget_list, 1, R.id.title));
    }

    @Test
    public void feedsAreFetchedAgainOnlyOnceTheUpdateRateHasPassed() throws Exception {
        // Rate 0: every 30 minutes
        ListWidget card = place("RSS_CARD", w -> w.setUpdateTime(System.currentTimeMillis() - 29 * 60000));
        FrameWorkWidget.sendUpdate(WidgetKind.RSS_CARD.typeId);
        assertTrue(startedServices().isEmpty());
        AppWidget widget = card.widget();
        widget.setUpdateTime(System.currentTimeMillis() - 31 * 60000);
        widget.update(widget.getId());
        FrameWorkWidget.sendUpdate(WidgetKind.RSS_CARD.typeId);
        List<Intent> started = startedServices();
        assertEquals(1, started.size());
        assertEquals("auto", started.get(0).getAction());
    }

    /**
     * Drains every started-service intent and keeps only RSSDataService's, so a later call sees
     * only services started after this one.
     */
    private List<Intent> startedServices() {
        List<Intent> found = new java.util.ArrayList<>();
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            if (RSSDataService.class.getName().equals(i.getComponent().getClassName())) {
                found.add(i);
            }
        }
        return found;
    }

    @Test
    public void entriesMissingAFieldGetTheirDefaults() throws Exception {
        String atom = "<feed xmlns=\"http://www.w3.org/2005/Atom\"><entry><title>有标题</title>"
                + "<link rel=\"alternate\" href=\"http://localhost/a\"/><updated>2020-04-22T10:00:00+08:00</updated>"
                + "<media:thumbnail url=\"http://localhost/t.png\"/></entry>"
                + "<entry><summary>只有摘要</summary></entry></feed>";
        InputStream in = new ByteArrayInputStream(atom.getBytes(StandardCharsets.UTF_8));
        // The arguments are the stream, the feed URL and a fallback time; the second entry shows
        // the fallbacks: 1234 when there is no date, and the URL's host when there is no feed
        // title.
        List<RSSItem> items = RSSDataService.parseFeed(in, "http://news.example.com/atom", 1234L);
        assertEquals(2, items.size());
        assertEquals("http://localhost/a", items.get(0).getLink());
        // The +08:00 offset on the updated time is applied, so the value is the UTC instant in
        // epoch milliseconds.
        assertEquals(1587520800000L, items.get(0).getPubDateTime());
        assertEquals("http://localhost/t.png", items.get(0).getPreviewImg());
        // No title, link, date, picture or feed title
        assertEquals("(无标题)", items.get(1).getTitle());
        assertNull(items.get(1).getLink());
        assertEquals(1234L, items.get(1).getPubDateTime());
        assertNull(items.get(1).getPreviewImg());
        assertEquals("news.example.com", items.get(1).getRssTitle());
        // parseFeed only returns the items and stores nothing in LitePal.
        assertTrue(LitePal.findAll(RSSItem.class).isEmpty());
    }
}
