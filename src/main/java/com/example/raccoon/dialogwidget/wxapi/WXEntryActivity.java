/*
 * login stores the caller's callback in a static field and sends a sign-in request through the
 * shared API. The WeChat app later starts this activity, whose intent is handed to the SDK, which
 * calls onReq or onResp. onResp delivers the result to the stored callback once and clears it.
 * Every path finishes the activity, so it never stays on screen.
 */
package com.example.raccoon.dialogwidget.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import unnamed.WxApiHolder;

/**
 * Where the WeChat app answers (the WeChat SDK requires this package and name): login() asks WeChat
 * for a sign-in, and its answer goes to the callback that login() was given.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Static, so the callback survives from login to the separate activity instance that WeChat
     * starts; it holds only the latest login's callback.
     */
    public static AuthCallback callback;

    public interface AuthCallback {
        void onResp(SendAuth.Resp resp);

        void onCancel(String wxToken);

        void onError(String message);
    }

    public static void login(Context context, AuthCallback authCallback) {
        callback = authCallback;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "dialogwidget_login";
        // When the request cannot be handed to WeChat, the error is reported at once, and the
        // stored callback stays set.
        if (!WxApiHolder.getApi(context).sendReq(req)) {
            authCallback.onError("未能打开微信，请确认已安装微信");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the SDK does not accept the intent, no onReq or onResp will follow, so the activity
        // ends here.
        if (!WxApiHolder.getApi(this).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when an existing instance is reused.
        setIntent(intent);
        WxApiHolder.getApi(this).handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Read into a local and cleared before dispatching, so a second response for the same
        // login is ignored, as is any response that is not a sign-in response.
        AuthCallback authCallback = callback;
        if (authCallback != null && resp instanceof SendAuth.Resp) {
            callback = null;
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                authCallback.onResp((SendAuth.Resp) resp);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                authCallback.onCancel(resp.errStr);
            } else {
                // Without errStr, the message shows the numeric error code in parentheses.
                authCallback.onError(resp.errStr != null ? resp.errStr : "微信授权失败（" + resp.errCode + "）");
            }
        }
        finish();
    }
}
