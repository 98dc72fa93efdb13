/*
 * handleAction splits the feature's address list on whitespace and downloads each feed with the
 * shared client. parseFeed turns each download into entries, and the entries of all successful
 * feeds are collected. When at least one feed succeeds, each entry's picture address becomes a
 * cached file name or null. The widget's old rows are then deleted and the new ones saved, its
 * update time is stamped and it is redrawn. A failed feed contributes only its error message.
 */
package com.example.raccoon.dialogwidget.widget.rss.datasource;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Xml;

import com.example.raccoon.dialogwidget.app.db.RSSItem;
import com.example.raccoon.dialogwidget.app.service.DataSourceService;
import com.example.raccoon.dialogwidget.app.utils.MD5Utils;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.litepal.LitePal;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import unnamed.CropConstants;

/**
 * Fetches the RSS widgets' feed (the feature's webViewUrl, as RssSourceItem sets it; addresses
 * apart by spaces are several feeds): each one (RSS 2.0 or Atom) is parsed into entries, which
 * replace the widget's stored RSSItem rows; an entry's first picture is kept in the cache folder
 * (unless the widget hides pictures). The widget's update time is stamped and the widget redrawn.
 */
public class RSSDataService extends DataSourceService {
    /**
     * One client with 15-second connect and read timeouts serves both feed and picture downloads.
     */
    public static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();

    public RSSDataService() {
        super("RSSDataService");
    }

    @Override
    public void handleAction(Intent intent) {
        String source = feature.getWebViewUrl();
        // An address made only of spaces counts as unset; the widget is redrawn with the rows it
        // already has.
        if (TextUtils.isEmpty(source) || source.trim().isEmpty()) {
            notifyWidgetUpdate("未设置RSS订阅源");
            FrameWorkWidget.updateWidget(widget);
            return;
        }
        List<RSSItem> items = new ArrayList<>();
        int fetched = 0;
        String error = null;
        // Trimming first and splitting on runs of whitespace means two addresses separated by
        // several spaces give two feeds and no empty one. Each feed gets the current time as the
        // date for its undated entries.
        for (String url : source.trim().split("\\s+")) {
            try {
                items.addAll(parseFeed(download(url), url, System.currentTimeMillis()));
                fetched++;
            } catch (IOException | XmlPullParserException | IllegalArgumentException e) {
                // A failed feed does not stop the others, and only the last failure's message is
                // kept for the report.
                error = e.getMessage();
            }
        }
        // Every feed failed: the entries shown stay, and the next update tries again
        if (fetched == 0) {
            notifyWidgetUpdate("RSS获取失败：" + error);
            FrameWorkWidget.updateWidget(widget);
            return;
        }
        // Pictures are cached before the old rows are deleted, so the old rows stay stored while
        // pictures download.
        for (RSSItem item : items) {
            // rssLoadImg 0 loads pictures, and the address becomes the cached file name or null;
            // any other value drops the picture.
            item.setPreviewImg(feature.getRssLoadImg() == 0 ? cacheImage(item.getPreviewImg()) : null);
            item.setFeatureId(feature.getId());
        }
        // All of this feature's rows are replaced, so with several feeds only the entries fetched
        // in this run remain.
        LitePal.deleteAll(RSSItem.class, "featureId = ?", String.valueOf(feature.getId()));
        for (RSSItem item : items) {
            item.save();
        }
        // The stamp is taken after saving, and RSSView's rate check measures from it.
        widget.setUpdateTime(System.currentTimeMillis());
        widget.update(widget.getId());
        FrameWorkWidget.updateWidget(widget);
        notifyWidgetUpdate(error == null ? "RSS已更新" : "部分RSS获取失败：" + error);
    }

    /**
     * A non-success status closes the response and throws, with the address and status code in the
     * message. On success the body stream is returned open, and parseFeed closes it.
     */
    private static InputStream download(String url) throws IOException {
        Response response = client.newCall(new Request.Builder().url(url).build()).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException(url + " HTTP " + response.code());
        }
        return response.body().byteStream();
    }

    /**
     * The feed's entries in its order, the feed's title on each. An entry without a title gets
     * "(无标题)", one without a date the time given, one without a link none. previewImg holds the
     * address of the entry's first picture (an image enclosure or media element, else the first
     * img of its text), if any.
     */
    public static List<RSSItem> parseFeed(InputStream in, String url, long now) throws IOException, XmlPullParserException {
        // The finally closes the stream on every path, parse errors included, which also releases
        // the response body.
        try {
            XmlPullParser parser = Xml.newPullParser();
            // With namespace processing off, prefixed names such as dc:date and media:content
            // arrive as written and are matched as plain strings.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            // A null encoding lets the parser detect it from the document itself.
            parser.setInput(in, null);
            List<RSSItem> items = new ArrayList<>();
            String feedTitle = null;
            RSSItem item = null;
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                // An entry ends at its end tag: a missing title or a zero date gets its default,
                // the entry is added, and item returns to null so later elements count as
                // feed-level again.
                if (type == XmlPullParser.END_TAG && item != null && isEntry(parser.getName())) {
                    if (TextUtils.isEmpty(item.getTitle())) {
                        item.setTitle("(无标题)");
                    }
                    if (item.getPubDateTime() == 0) {
                        item.setPubDateTime(now);
                    }
                    items.add(item);
                    item = null;
                }
                // Only start tags are examined here; element text is consumed by readText from
                // inside the start-tag branches.
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = parser.getName();
                // An item or entry start tag opens a new entry. Elements outside any entry only
                // supply the feed title.
                if (isEntry(name)) {
                    item = new RSSItem();
                } else if (item == null) {
                    // Only the first title outside every entry is kept; any later one is ignored.
                    if ("title".equals(name) && feedTitle == null) {
                        feedTitle = readText(parser).trim();
                    }
                } else if ("title".equals(name)) {
                    item.setTitle(readText(parser).trim());
                } else if ("link".equals(name)) {
                    // A link without href takes its text, as in RSS, and overwrites any earlier
                    // link. With href, as in Atom, the first link with no rel or rel alternate
                    // wins: an enclosure link is skipped, and a later plain href link is taken.
                    String href = parser.getAttributeValue(null, "href");
                    String rel = parser.getAttributeValue(null, "rel");
                    if (href == null) {
                        item.setLink(readText(parser).trim());
                    } else if (item.getLink() == null && (rel == null || "alternate".equals(rel))) {
                        item.setLink(href);
                    }
                } else if ("pubDate".equals(name) || "published".equals(name) || "updated".equals(name) || "dc:date".equals(name)) {
                    // The first date element that parses wins: an entry with published before
                    // updated keeps published. A date that fails gives 0, which leaves the slot
                    // open for a later element.
                    long time = parseDate(readText(parser).trim());
                    if (item.getPubDateTime() == 0) {
                        item.setPubDateTime(time);
                    }
                } else if ("enclosure".equals(name) || "media:content".equals(name) || "media:thumbnail".equals(name)) {
                    String mimeType = parser.getAttributeValue(null, "type");
                    String medium = parser.getAttributeValue(null, "medium");
                    // media:thumbnail always counts as a picture. enclosure and media:content
                    // count only with medium image or an image/ type, so an audio/mpeg enclosure
                    // is skipped.
                    boolean image = "media:thumbnail".equals(name) || "image".equals(medium) || (mimeType != null && mimeType.startsWith("image/"));
                    if (image && item.getPreviewImg() == null) {
                        item.setPreviewImg(parser.getAttributeValue(null, "url"));
                    }
                } else if ("description".equals(name) || "summary".equals(name) || "content".equals(name) || "content:encoded".equals(name)) {
                    // The text is parsed as HTML, and its first img with a src gives the picture,
                    // but only when no earlier element of the entry already set one.
                    Element img = Jsoup.parse(readText(parser)).selectFirst("img[src]");
                    if (img != null && item.getPreviewImg() == null) {
                        item.setPreviewImg(img.attr("src"));
                    }
                }
            }
            if (TextUtils.isEmpty(feedTitle)) {
                // A feed without a title, or with an empty one, is named after the host of its
                // address.
                feedTitle = Uri.parse(url).getHost();
            }
            for (RSSItem entry : items) {
                entry.setRssTitle(feedTitle);
            }
            return items;
        } finally {
            in.close();
        }
    }

    private static boolean isEntry(String name) {
        return "item".equals(name) || "entry".equals(name);
    }

    /** The text inside the element, through any child elements, up to its end tag. */
    private static String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        // depth counts the elements open since the start tag, so text inside nested elements is
        // collected too and inline markup yields plain text. The loop ends at the matching end
        // tag, or early at the document's end.
        StringBuilder text = new StringBuilder();
        for (int depth = 1; depth > 0; ) {
            int type = parser.next();
            if (type == XmlPullParser.START_TAG) {
                depth++;
            } else if (type == XmlPullParser.END_TAG) {
                depth--;
            } else if (type == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (type == XmlPullParser.END_DOCUMENT) {
                break;
            }
        }
        return text.toString();
    }

    /** An RSS (RFC 822) or Atom (ISO 8601) date; 0 when it is neither. */
    private static long parseDate(String text) {
        // The patterns are tried in order, with the US locale so English day and month names parse
        // whatever the device language. The first pattern that accepts the text gives the result.
        String[] patterns = {"EEE, d MMM yyyy HH:mm:ss Z", "EEE, d MMM yyyy HH:mm Z", "d MMM yyyy HH:mm:ss Z",
                "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"};
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(text).getTime();
            } catch (ParseException e) {
                // try the next form
            }
        }
        return 0;
    }

    /** Keeps the picture at the address in the cache folder; its file name there, or null when there is none. */
    private static String cacheImage(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // The file name is the MD5 hex of the address, so one picture address maps to one file and
        // is downloaded once.
        String name = MD5Utils.md5Hex(url.getBytes());
        File file = new File(CropConstants.CACHE_DIR, name);
        // An existing file is reused without being checked again.
        if (file.exists()) {
            return name;
        }
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            byte[] bytes = response.body().bytes();
            // The bytes are written only when the status is a success and BitmapFactory can decode
            // them as a picture; otherwise null is returned and no file is created.
            if (!response.isSuccessful() || BitmapFactory.decodeByteArray(bytes, 0, bytes.length) == null) {
                return null;
            }
            // The cache folder is created, if needed, before the first write.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            return name;
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
