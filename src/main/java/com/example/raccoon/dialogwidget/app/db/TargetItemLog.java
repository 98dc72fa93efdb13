/*
 * LitePal row that records one progress entry. A goal's logs are found by matching targetGuid to
 * TargetItem.guid, not by id. num is a long with no sign check here, so a negative entry is stored
 * as given.
 */
package com.example.raccoon.dialogwidget.app.db;

import org.litepal.crud.LitePalSupport;

/**
 * One step of progress on a goal, tied to it by targetGuid.
 */
public class TargetItemLog extends LitePalSupport {
    private long id;
    private String targetGuid;

    public long getId() {
        return id;
    }

    public String getTargetGuid() {
        return targetGuid;
    }

    public void setTargetGuid(String targetGuid) {
        this.targetGuid = targetGuid;
    }

    /** The progress added (in the goal's unit) and when. */
    private long num;
    private long createTime;

    public long getNum() {
        return num;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
