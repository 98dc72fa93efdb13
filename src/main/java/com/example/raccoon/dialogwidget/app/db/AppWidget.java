/*
 * Database row for one placed widget, stored with LitePal and passed between components as a
 * Parcelable. The field initializers create its style and feature, so a fresh AppWidget never
 * holds null ones. Parceling goes through ModelParcel, which writes every declared field,
 * including the nested WidgetStyle and WidgetFeature, and rebuilds them on the other side.
 */
package com.example.raccoon.dialogwidget.app.db;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.LitePalSupport;

/**
 * One placed home-screen widget: its host id (appWidgetId), its kind (WidgetKind type id), its style and feature.
 * A new one comes with a new style and feature, which its first save() stores too; it travels in intents whole.
 */
public class AppWidget extends LitePalSupport implements Parcelable {
    private long id;
    private int appWidgetId;
    private int typeId;
    /**
     * updateTime is a plain long that callers set; nothing here stamps it, so it stays 0 until
     * then.
     */
    private long updateTime;
    private WidgetStyle widgetStyle = new WidgetStyle();
    private WidgetFeature widgetFeature = new WidgetFeature();

    public long getId() {
        return id;
    }

    public int getAppWidgetId() {
        return appWidgetId;
    }

    public void setAppWidgetId(int appWidgetId) {
        this.appWidgetId = appWidgetId;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public WidgetStyle getWidgetStyle() {
        return widgetStyle;
    }

    public WidgetFeature getWidgetFeature() {
        return widgetFeature;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ModelParcel.write(this, dest);
    }

    /**
     * Android looks up this static CREATOR to rebuild an AppWidget from a Parcel, with the nested
     * models rebuilt by their own CREATORs.
     */
    public static final Creator<AppWidget> CREATOR = new ModelParcel<>(AppWidget.class);
}
