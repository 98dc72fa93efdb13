/*
 * LitePal row for check-ins. One CheckInItem can own several of these, one per year, found by
 * matching guid to the item's uid. log is stored and returned as an opaque string that this class
 * never parses. year and guid are write-only here.
 */
package com.example.raccoon.dialogwidget.app.db;

import org.litepal.crud.LitePalSupport;

/**
 * The check-ins of one item in one year, as the server keeps them (uid = the log's id there, guid = the
 * item's uid).
 */
public class CheckInLog extends LitePalSupport {
    private long id;
    private String uid;
    private String guid;
    private int year;
    private String log;

    public long getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }
}
