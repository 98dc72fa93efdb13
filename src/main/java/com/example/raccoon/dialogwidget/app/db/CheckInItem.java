/*
 * Local LitePal copy of check-in items. uid links each item to its CheckInLog rows through their
 * guid. getList reads all items back in display order.
 */
package com.example.raccoon.dialogwidget.app.db;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

import java.util.List;

/**
 * One check-in item, as the server keeps it (uid = its id there): a title, a status (1 = finished) and
 * its creation and finishing times.
 */
public class CheckInItem extends LitePalSupport {
    private long id;
    private String uid;
    private String title;
    /**
     * A new item starts at status 0, the int default, until a caller sets it.
     */
    private int status;
    private long createTime;
    /**
     * finishTime likewise stays 0 until set, so a stored 0 means no finishing time was recorded.
     */
    private long finishTime;
    /** The place in the widget's list (CheckSortActivity); equal places keep the order they were stored in. */
    private int position;

    public long getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    /** Every check-in item, in the order sorted (CheckSortActivity), then stored. */
    public static List<CheckInItem> getList() {
        // The order string is an SQL ORDER BY clause, position first and then id. For example,
        // rows (position 1, id 3), (0, 7) and (0, 2) come back as ids 2, 7, 3.
        return LitePal.order("position, id").find(CheckInItem.class);
    }
}
