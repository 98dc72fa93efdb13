/*
 * An immutable row of the usage list: all four values come in through the constructor and are only
 * read afterward.
 */
package com.example.raccoon.dialogwidget.app.bean;

import android.graphics.Bitmap;

/** One app's row in the usage list: its icon, name, package and foreground time (-1: no data). */
public class AppUsageInfo {
    private final Bitmap bitmap;
    private final String appName;
    private final String pkg;
    private final long time;

    /**
     * The bitmap is kept as passed, not copied, so the caller must not recycle it while the row is
     * shown.
     */
    public AppUsageInfo(Bitmap bitmap, String appName, String pkg, long time) {
        this.bitmap = bitmap;
        this.appName = appName;
        this.pkg = pkg;
        this.time = time;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getAppName() {
        return appName;
    }

    public String getPkg() {
        return pkg;
    }

    public long getTime() {
        return time;
    }
}
