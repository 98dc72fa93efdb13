/*
 * LitePal row for a countdown. Being Comparable lets a list of these be sorted by target with the
 * standard sort methods.
 */
package com.example.raccoon.dialogwidget.app.db;

import org.litepal.crud.LitePalSupport;

/**
 * One countdown of the countdown list: a title and its target time in milliseconds; ordered by target.
 */
public class TimeListItem extends LitePalSupport implements Comparable<TimeListItem> {
    private long id;
    private String title;
    private long target;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public TimeListItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public long getTarget() {
        return target;
    }

    public TimeListItem setTarget(long target) {
        this.target = target;
        return this;
    }

    @Override
    public int compareTo(TimeListItem other) {
        // Long.compare avoids the overflow that subtracting and casting to int could cause. For
        // example, targets 200 and 100 give 1, and equal targets give 0.
        return Long.compare(target, other.target);
    }
}
