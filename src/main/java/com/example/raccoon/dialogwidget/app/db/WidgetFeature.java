/*
 * Settings row shared by every widget kind. It is saved with LitePal and parcelled through
 * ModelParcel, which writes every declared non-static field in name order, so the nested
 * otherChatData travels with it and the fields declared after CREATOR are included too. Values set
 * by initializers, namely the two format strings, quickStartItems and otherChatData, exist on
 * every new instance and are replaced by the sent values when it is unparcelled.
 */
package com.example.raccoon.dialogwidget.app.db;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.LitePalSupport;

/**
 * A widget's content and behaviour settings (texts, dates, apps, city, feeds ...); one row per widget, held by
 * its AppWidget. The chat kind's other party is a LeftChatData of its own.
 */
public class WidgetFeature extends LitePalSupport implements Parcelable {
    private long id;
    private String chatContent;
    /**
     * timeTargetDate is a long that stays 0 until set. timeFormatText is a format string with one
     * %d placeholder, so it takes exactly one integer argument.
     */
    private long timeTargetDate;
    private String timeFormatText = "还有%d天";
    private int timeDayNum;
    private int timeListSort;
    /**
     * Five separate package-name fields, each null until set, so each one can name a different
     * app.
     */
    private String appPkgName;
    private String dateAppPkgName;
    private String timeAppPkgName;
    private String weatherAppPkgName;
    private String musicAppPkgName;
    private String musicTitle;
    /**
     * showAlbum is an int column, 0 by default, rather than a boolean.
     */
    private int showAlbum;
    private String packageName;
    /**
     * Unlike timeFormatText, this format string has one %s placeholder, so it takes one string
     * argument.
     */
    private String appUsageFormat = "已使用：%s";
    /**
     * Weather.getWeather looks up by cityId alone, so a feature with a city name but a null cityId
     * finds no weather.
     */
    private String city;
    private String cityId;
    /**
     * weatherUpdateTime stays 0 until a caller sets it.
     */
    private long weatherUpdateTime;
    private String constellation;
    private String clockFormat;
    private int countBtnShow;
    private String hitokotoAnother;
    private String nick;
    /**
     * quickStartItems is a comma-separated list, and a new instance starts with three entries: 1,
     * 2 and 3.
     */
    private String quickStartItems = "1,2,3";
    /**
     * randomStart and randomEnd both default to 0, and nothing here checks that start is not above
     * end.
     */
    private int randomStart;
    private int randomEnd;
    private int rssLoadCache;
    private int rssLoadImg;
    private int rssTitleShow;
    private int rssUpdateRate;
    private long todoId;
    private String webViewUrl;
    /**
     * The accessors for the two pSite texts are spelled getpSiteLeftText and setpSiteLeftText,
     * with a lower-case p, and callers must use that spelling.
     */
    private String pSiteLeftText;
    /**
     * otherChatData is created together with the feature and has no setter, so callers change it
     * in place through getOtherChatData. When parcelled, it goes through LeftChatData's own
     * CREATOR.
     */
    private LeftChatData otherChatData = new LeftChatData();

    public long getId() {
        return id;
    }

    public String getChatContent() {
        return chatContent;
    }

    public void setChatContent(String chatContent) {
        this.chatContent = chatContent;
    }

    public long getTimeTargetDate() {
        return timeTargetDate;
    }

    public void setTimeTargetDate(long timeTargetDate) {
        this.timeTargetDate = timeTargetDate;
    }

    public String getTimeFormatText() {
        return timeFormatText;
    }

    public void setTimeFormatText(String timeFormatText) {
        this.timeFormatText = timeFormatText;
    }

    public int getTimeDayNum() {
        return timeDayNum;
    }

    public void setTimeDayNum(int timeDayNum) {
        this.timeDayNum = timeDayNum;
    }

    public int getTimeListSort() {
        return timeListSort;
    }

    public void setTimeListSort(int timeListSort) {
        this.timeListSort = timeListSort;
    }

    public String getAppPkgName() {
        return appPkgName;
    }

    public void setAppPkgName(String appPkgName) {
        this.appPkgName = appPkgName;
    }

    public String getDateAppPkgName() {
        return dateAppPkgName;
    }

    public void setDateAppPkgName(String dateAppPkgName) {
        this.dateAppPkgName = dateAppPkgName;
    }

    public String getTimeAppPkgName() {
        return timeAppPkgName;
    }

    public void setTimeAppPkgName(String timeAppPkgName) {
        this.timeAppPkgName = timeAppPkgName;
    }

    public String getWeatherAppPkgName() {
        return weatherAppPkgName;
    }

    public void setWeatherAppPkgName(String weatherAppPkgName) {
        this.weatherAppPkgName = weatherAppPkgName;
    }

    public String getMusicAppPkgName() {
        return musicAppPkgName;
    }

    public void setMusicAppPkgName(String musicAppPkgName) {
        this.musicAppPkgName = musicAppPkgName;
    }

    public String getMusicTitle() {
        return musicTitle;
    }

    public void setMusicTitle(String musicTitle) {
        this.musicTitle = musicTitle;
    }

    public int getShowAlbum() {
        return showAlbum;
    }

    public void setShowAlbum(int showAlbum) {
        this.showAlbum = showAlbum;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppUsageFormat() {
        return appUsageFormat;
    }

    public void setAppUsageFormat(String appUsageFormat) {
        this.appUsageFormat = appUsageFormat;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public long getWeatherUpdateTime() {
        return weatherUpdateTime;
    }

    public void setWeatherUpdateTime(long weatherUpdateTime) {
        this.weatherUpdateTime = weatherUpdateTime;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getClockFormat() {
        return clockFormat;
    }

    public void setClockFormat(String clockFormat) {
        this.clockFormat = clockFormat;
    }

    public int getCountBtnShow() {
        return countBtnShow;
    }

    public void setCountBtnShow(int countBtnShow) {
        this.countBtnShow = countBtnShow;
    }

    public String getHitokotoAnother() {
        return hitokotoAnother;
    }

    public void setHitokotoAnother(String hitokotoAnother) {
        this.hitokotoAnother = hitokotoAnother;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getQuickStartItems() {
        return quickStartItems;
    }

    public void setQuickStartItems(String quickStartItems) {
        this.quickStartItems = quickStartItems;
    }

    public int getRandomStart() {
        return randomStart;
    }

    public void setRandomStart(int randomStart) {
        this.randomStart = randomStart;
    }

    public int getRandomEnd() {
        return randomEnd;
    }

    public void setRandomEnd(int randomEnd) {
        this.randomEnd = randomEnd;
    }

    public int getRssLoadCache() {
        return rssLoadCache;
    }

    public void setRssLoadCache(int rssLoadCache) {
        this.rssLoadCache = rssLoadCache;
    }

    public int getRssLoadImg() {
        return rssLoadImg;
    }

    public void setRssLoadImg(int rssLoadImg) {
        this.rssLoadImg = rssLoadImg;
    }

    public int getRssTitleShow() {
        return rssTitleShow;
    }

    public void setRssTitleShow(int rssTitleShow) {
        this.rssTitleShow = rssTitleShow;
    }

    public int getRssUpdateRate() {
        return rssUpdateRate;
    }

    public void setRssUpdateRate(int rssUpdateRate) {
        this.rssUpdateRate = rssUpdateRate;
    }

    public long getTodoId() {
        return todoId;
    }

    public void setTodoId(long todoId) {
        this.todoId = todoId;
    }

    public String getWebViewUrl() {
        return webViewUrl;
    }

    public void setWebViewUrl(String webViewUrl) {
        this.webViewUrl = webViewUrl;
    }

    public String getpSiteLeftText() {
        return pSiteLeftText;
    }

    public void setpSiteLeftText(String pSiteLeftText) {
        this.pSiteLeftText = pSiteLeftText;
    }

    public LeftChatData getOtherChatData() {
        return otherChatData;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ModelParcel.write(this, dest);
    }

    /**
     * Android reads this CREATOR to rebuild a WidgetFeature, including one nested inside an
     * AppWidget sent in an intent.
     */
    public static final Creator<WidgetFeature> CREATOR = new ModelParcel<>(WidgetFeature.class);

    // The counters' count (CHIP_COUNT_TOOL, BLOCK_COUNT_TOOL) and the site logo's right text (P_SITE_LOGO)
    private int countNum;
    /**
     * Although they are declared after CREATOR, these two fields are still part of every parcel,
     * because ModelParcel collects all non-static, non-transient fields and sorts them by name.
     */
    private String pSiteRightText;

    public int getCountNum() {
        return countNum;
    }

    /**
     * countNum has no lower bound checked here, so counting down below 0 stores a negative value.
     */
    public void setCountNum(int countNum) {
        this.countNum = countNum;
    }

    public String getpSiteRightText() {
        return pSiteRightText;
    }

    public void setpSiteRightText(String pSiteRightText) {
        this.pSiteRightText = pSiteRightText;
    }
}
