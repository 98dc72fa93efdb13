/*
 * Keeps the signed-in account in a one-row LitePal table. cache replaces the row from a login
 * answer, clear removes it, and get and isLogin read it back. isLogin queries the table on every
 * call and is true exactly when a row exists, whatever that row's token holds.
 */
package com.example.raccoon.dialogwidget.app.db;

import com.example.raccoon.dialogwidget.app.bean.LoginResp;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

/**
 * The signed-in account, cached from the server's last login answer: one row while signed in, none after.
 */
public class LoginInfo extends LitePalSupport {
    private long id;
    private String token;
    private String userNick;
    private String wxHeadImgUrl;
    private long updateTime;

    /** The cached account, or null when signed out. */
    public static LoginInfo get() {
        return LitePal.findFirst(LoginInfo.class);
    }

    public static boolean isLogin() {
        return get() != null;
    }

    /** Replaces the cached account with the one in the answer, stamped with the current time. */
    public static void cache(LoginResp resp) {
        // data must be non-null. If it is null, this throws before clear runs, so the old account
        // stays cached.
        LoginResp.DataBean data = resp.getData();
        LoginInfo info = new LoginInfo();
        info.token = data.getToken();
        info.userNick = data.getUserNick();
        info.wxHeadImgUrl = data.getWxHeadImgUrl();
        info.updateTime = System.currentTimeMillis();
        // Clearing just before the save keeps the table at one row; otherwise findFirst would go
        // on returning the earliest account stored.
        clear();
        info.save();
    }

    public static void clear() {
        LitePal.deleteAll(LoginInfo.class);
    }

    public long getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getWxHeadImgUrl() {
        return wxHeadImgUrl;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
