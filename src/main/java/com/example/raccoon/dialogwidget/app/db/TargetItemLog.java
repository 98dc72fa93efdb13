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
}
