/*
 * Stores clipboard texts with LitePal and passes them between components as Parcelables through
 * ModelParcel. featureId ties each clip to a clipboard widget's WidgetFeature. It is declared last
 * but is still parceled, because ModelParcel orders fields by name, not by their place in the
 * file.
 */
package com.example.raccoon.dialogwidget.app.db;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.LitePalSupport;

/**
 * One saved clipboard text and when it was taken.
 */
public class ClipboardItem extends LitePalSupport implements Parcelable {
    private long id;
    private String title;
    /**
     * createTime is a timestamp that the caller sets; nothing here fills it in.
     */
    private long createTime;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ModelParcel.write(this, dest);
    }

    public static final Creator<ClipboardItem> CREATOR = new ModelParcel<>(ClipboardItem.class);

    /** The clipboard widget's feature the clip belongs to (ClipboardViewsFactory.getItemsByFeature). */
    private long featureId;

    public void setFeatureId(long featureId) {
        this.featureId = featureId;
    }
}
