/*
 * Holds one widget's display settings as a LitePal row that can also travel inside an Intent or
 * Bundle as a Parcelable. Each setting is a plain field with a getter and setter. LitePal maps the
 * fields to columns and fills them on load, while parcelling is handed to ModelParcel in both
 * directions. Field initializers give a new style its starting values, so a style built with new
 * and saved unchanged stores those defaults.
 */
package com.example.raccoon.dialogwidget.app.db;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.LitePalSupport;

/**
 * A widget's look: colours, sizes, gravity, images; one row per widget, held by its AppWidget.
 * Sizes are in sp or dp; the colours and radius start as the app's default theme.
 */
public class WidgetStyle extends LitePalSupport implements Parcelable {
    /**
     * Row key. There is no setter, so only LitePal assigns it, when the row is saved or read; it
     * stays 0 on a new, unsaved object.
     */
    private long id;
    /**
     * Colours are kept as "#rrggbb" strings and the setters store whatever string they are given;
     * progressBarColor below is held as an int instead.
     */
    private String bubbleColor = "#e0f2f1";
    private String fontColor = "#607d8b";
    private int roundRadius = 4;
    private int fontSize = 14;
    /**
     * Fields without an initializer start at Java's defaults, 0 for the ints and null for the
     * strings, so a fresh style has no image paths, notification icon colour or icon package until
     * they are set.
     */
    private int fontType;
    private String imgBgPath;
    private String imgPath;
    private int imgPadding;
    private int imgShow;
    private int imgScaleType;
    private int shape;
    private int shapeGravity;
    private int gravity;
    private int direction;
    private int textGravity;
    private int authorGravity;
    private int marquee;
    private int showLunar;
    /**
     * clockFontSize and timeClockFontSize are separate settings with their own defaults, 24 and
     * 36, so changing fontSize leaves both as they were.
     */
    private int clockFontSize = 24;
    /**
     * Read as Java date-format pattern letters, the default HH:mm gives a 24-hour hour and minute,
     * such as 09:05.
     */
    private String clockFormat = "HH:mm";
    private int timeClockFontSize = 36;
    private int doraemonFontSize = 14;
    private int doraemonPadding;
    private int pSiteFontSize = 24;
    private int quickIconSize = 7;
    private int quickTopPadding;
    private String notificationIconColor;
    private String iconPkgName;
    /**
     * An int, unlike the string colours above, so it starts at 0 rather than at a hex default.
     */
    private int progressBarColor;
    private int usageColNum;
    private int chatNickShow;

    public long getId() {
        return id;
    }

    public String getBubbleColor() {
        return bubbleColor;
    }

    public void setBubbleColor(String bubbleColor) {
        this.bubbleColor = bubbleColor;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public int getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public int getFontType() {
        return fontType;
    }

    public void setFontType(int fontType) {
        this.fontType = fontType;
    }

    public String getImgBgPath() {
        return imgBgPath;
    }

    public void setImgBgPath(String imgBgPath) {
        this.imgBgPath = imgBgPath;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public int getImgPadding() {
        return imgPadding;
    }

    public void setImgPadding(int imgPadding) {
        this.imgPadding = imgPadding;
    }

    public int getImgShow() {
        return imgShow;
    }

    public void setImgShow(int imgShow) {
        this.imgShow = imgShow;
    }

    public int getImgScaleType() {
        return imgScaleType;
    }

    public void setImgScaleType(int imgScaleType) {
        this.imgScaleType = imgScaleType;
    }

    public int getShape() {
        return shape;
    }

    public void setShape(int shape) {
        this.shape = shape;
    }

    public int getShapeGravity() {
        return shapeGravity;
    }

    public void setShapeGravity(int shapeGravity) {
        this.shapeGravity = shapeGravity;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getTextGravity() {
        return textGravity;
    }

    public void setTextGravity(int textGravity) {
        this.textGravity = textGravity;
    }

    public int getAuthorGravity() {
        return authorGravity;
    }

    public void setAuthorGravity(int authorGravity) {
        this.authorGravity = authorGravity;
    }

    public int getMarquee() {
        return marquee;
    }

    public void setMarquee(int marquee) {
        this.marquee = marquee;
    }

    public int getShowLunar() {
        return showLunar;
    }

    public void setShowLunar(int showLunar) {
        this.showLunar = showLunar;
    }

    public int getClockFontSize() {
        return clockFontSize;
    }

    public void setClockFontSize(int clockFontSize) {
        this.clockFontSize = clockFontSize;
    }

    public String getClockFormat() {
        return clockFormat;
    }

    public void setClockFormat(String clockFormat) {
        this.clockFormat = clockFormat;
    }

    public int getTimeClockFontSize() {
        return timeClockFontSize;
    }

    public void setTimeClockFontSize(int timeClockFontSize) {
        this.timeClockFontSize = timeClockFontSize;
    }

    public int getDoraemonFontSize() {
        return doraemonFontSize;
    }

    public void setDoraemonFontSize(int doraemonFontSize) {
        this.doraemonFontSize = doraemonFontSize;
    }

    public int getDoraemonPadding() {
        return doraemonPadding;
    }

    public void setDoraemonPadding(int doraemonPadding) {
        this.doraemonPadding = doraemonPadding;
    }

    public int getpSiteFontSize() {
        return pSiteFontSize;
    }

    public void setpSiteFontSize(int pSiteFontSize) {
        this.pSiteFontSize = pSiteFontSize;
    }

    public int getQuickIconSize() {
        return quickIconSize;
    }

    public void setQuickIconSize(int quickIconSize) {
        this.quickIconSize = quickIconSize;
    }

    public int getQuickTopPadding() {
        return quickTopPadding;
    }

    public void setQuickTopPadding(int quickTopPadding) {
        this.quickTopPadding = quickTopPadding;
    }

    public String getNotificationIconColor() {
        return notificationIconColor;
    }

    public void setNotificationIconColor(String notificationIconColor) {
        this.notificationIconColor = notificationIconColor;
    }

    public String getIconPkgName() {
        return iconPkgName;
    }

    public void setIconPkgName(String iconPkgName) {
        this.iconPkgName = iconPkgName;
    }

    public int getProgressBarColor() {
        return progressBarColor;
    }

    public void setProgressBarColor(int progressBarColor) {
        this.progressBarColor = progressBarColor;
    }

    public int getUsageColNum() {
        return usageColNum;
    }

    public void setUsageColNum(int usageColNum) {
        this.usageColNum = usageColNum;
    }

    public int getChatNickShow() {
        return chatNickShow;
    }

    public void setChatNickShow(int chatNickShow) {
        this.chatNickShow = chatNickShow;
    }


    /**
     * 0 declares that the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is ignored. ModelParcel writes the fields here and, as CREATOR, also reads them
        // back, so writing and reading stay in step as long as both go through that class.
        ModelParcel.write(this, dest);
    }

    /**
     * Android's Parcelable contract needs a public static field with exactly this name, found by
     * reflection when the object is read back from a parcel.
     */
    public static final Creator<WidgetStyle> CREATOR = new ModelParcel<>(WidgetStyle.class);
}
