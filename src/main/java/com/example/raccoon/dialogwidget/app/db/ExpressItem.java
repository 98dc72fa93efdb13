/*
 * LitePal row for a tracked parcel, passed between components through ModelParcel. position is
 * declared at the end, yet getList sorts by it and ModelParcel parcels it. The database column and
 * the name-sorted field list do not depend on where a field appears in the file.
 */
package com.example.raccoon.dialogwidget.app.db;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

import java.util.List;

/**
 * One parcel being tracked: its tracking number and a remark.
 */
public class ExpressItem extends LitePalSupport implements Parcelable {
    private long id;
    private String remark;
    /**
     * num is the tracking number held as a String, so leading zeros and letters are kept.
     */
    private String num;

    public long getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    public ExpressItem setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public String getNum() {
        return num;
    }

    public ExpressItem setNum(String num) {
        this.num = num;
        return this;
    }

    /** Every tracked parcel, in their sorted order (ExpressSortActivity), else in the order they were added. */
    public static List<ExpressItem> getList() {
        // When every position is equal, for example all 0, the list comes back in id order.
        return LitePal.order("position, id").find(ExpressItem.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ModelParcel.write(this, dest);
    }

    public static final Creator<ExpressItem> CREATOR = new ModelParcel<>(ExpressItem.class);

    /** The place in the list (ListSortActivity); equal places keep the order they were added in. */
    private int position;
}
