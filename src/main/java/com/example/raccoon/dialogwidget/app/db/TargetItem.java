/*
 * LitePal row for a goal, parcelled through ModelParcel. targetNum and currentNum are longs whose
 * bounds nothing here checks. currentNum can exceed targetNum or go negative, and a progress share
 * such as 30 of 120, which is 25%, must be worked out from the two values.
 */
package com.example.raccoon.dialogwidget.app.db;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.LitePalSupport;

/**
 * One goal: a title, the number to reach and the number reached so far with their unit, and a line of
 * encouragement; guid ties its logs (TargetItemLog.targetGuid) to it.
 */
public class TargetItem extends LitePalSupport implements Parcelable {
    private long id;
    /**
     * guid is the key that TargetItemLog.targetGuid refers to. The caller sets it, so two goals
     * given the same guid would share their logs.
     */
    private String guid;
    private String title;
    private String unit;
    private String encourage;
    private long targetNum;
    private long currentNum;

    public long getId() {
        return id;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getEncourage() {
        return encourage;
    }

    public void setEncourage(String encourage) {
        this.encourage = encourage;
    }

    public long getTargetNum() {
        return targetNum;
    }

    public void setTargetNum(long targetNum) {
        this.targetNum = targetNum;
    }

    public long getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(long currentNum) {
        this.currentNum = currentNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ModelParcel.write(this, dest);
    }

    public static final Creator<TargetItem> CREATOR = new ModelParcel<>(TargetItem.class);
}
