/*
 * LitePal row for a chat widget's other party. It is parcelled through ModelParcel whenever its
 * WidgetFeature travels. The colour fields start with defaults, so a new instance renders a bubble
 * before the user picks any colours. nick, content and imgPath start null.
 */
package com.example.raccoon.dialogwidget.app.db;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.LitePalSupport;

/**
 * The other party of a chat widget: nick, message and image, and the colours of its bubble; held by the
 * widget's WidgetFeature.
 */
public class LeftChatData extends LitePalSupport implements Parcelable {
    private long id;
    private String nick;
    private String content;
    /**
     * imgPath is a String path and stays null until set; no default image is given here.
     */
    private String imgPath;
    /**
     * These defaults apply to every new instance, including the one each WidgetFeature creates in
     * its initializer. Both are hex strings in #rrggbb form.
     */
    private String bubbleColor = "#eeeeee";
    private String fontColor = "#607d8b";

    public long getId() {
        return id;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ModelParcel.write(this, dest);
    }

    public static final Creator<LeftChatData> CREATOR = new ModelParcel<>(LeftChatData.class);
}
