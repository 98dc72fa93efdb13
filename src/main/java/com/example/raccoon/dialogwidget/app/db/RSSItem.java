/*
 * LitePal row for one feed entry. Its setters return this, so an entry can be built and saved in
 * one chain. featureId, declared last, ties the entry to a WidgetFeature and is write-only here.
 */
package com.example.raccoon.dialogwidget.app.db;

import org.litepal.crud.LitePalSupport;

/**
 * One entry of an RSS feed: its title, the feed's title, publication time, link and preview image.
 */
public class RSSItem extends LitePalSupport {
    private long id;
    private String title;
    private String rssTitle;
    /**
     * pubDateTime stores the publication date as a number rather than text, so entries sort
     * numerically; it stays 0 when never set.
     */
    private long pubDateTime;
    private String link;
    /**
     * link and previewImg stay null unless set.
     */
    private String previewImg;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public RSSItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getRssTitle() {
        return rssTitle;
    }

    public RSSItem setRssTitle(String rssTitle) {
        this.rssTitle = rssTitle;
        return this;
    }

    public long getPubDateTime() {
        return pubDateTime;
    }

    public RSSItem setPubDateTime(long pubDateTime) {
        this.pubDateTime = pubDateTime;
        return this;
    }

    public String getLink() {
        return link;
    }

    public RSSItem setLink(String link) {
        this.link = link;
        return this;
    }

    public String getPreviewImg() {
        return previewImg;
    }

    public RSSItem setPreviewImg(String previewImg) {
        this.previewImg = previewImg;
        return this;
    }

    /** The RSS widget's feature whose feeds the entry came from (RssItemLoader.load). */
    private long featureId;

    public RSSItem setFeatureId(long featureId) {
        this.featureId = featureId;
        return this;
    }
}
