/*
 * Signs a phone number in to the test backend through the app's own API client, so tests can act
 * as a real account. The constructor asks SMSSDK for a code, reads it back from the SMSSDK log
 * with smsCode, and logs in with it. It takes the user id from the backend's account record. inApp
 * then caches that login in the app.
 */
package com.example.raccoon.dialogwidget.widget;

import android.app.ProgressDialog;

import com.example.raccoon.backend.BackendServer;
import com.example.raccoon.dialogwidget.app.bean.LoginResp;
import com.example.raccoon.dialogwidget.app.db.LoginInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.smssdk.SMSSDK;
import unnamed.StringUtil;
import unnamed.WidgetApi;

/** A user of the backend stand-in, signed in with the code of the SMS service's text message, as on a phone. */
public class BackendUser {
    public final LoginResp login;
    public final String id;

    public BackendUser(BackendServer backend, String phone) {
        SMSSDK.getVerificationCode("86", phone);
        // blockingFirst waits for the login response before its body is read.
        login = api().login("86", phone, smsCode(phone)).blockingFirst().body();
        id = (String) backend.account("86", phone).get("userId");
    }

    /** Signs the app in as this user. */
    public BackendUser inApp() {
        LoginInfo.cache(login);
        return this;
    }

    public String token() {
        return login.getData().getToken();
    }

    /** The app's own client of the backend. */
    public static WidgetApi api() {
        return StringUtil.showProgress(new ProgressDialog(RuntimeEnvironment.getApplication()), false, "");
    }

    /** The code in the last text message the SMS service sent to this number. */
    public static String smsCode(String phone) {
        String code = null;
        // Every SMSSDK log line is scanned and later matches overwrite earlier ones, so the last
        // four-digit code for this number wins; the result is null if none matched.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SMSSDK")) {
            Matcher m = Pattern.compile(phone + "：您的验证码是 (\\d{4})").matcher(item.msg);
            code = m.find() ? m.group(1) : code;
        }
        return code;
    }
}
