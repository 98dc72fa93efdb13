/*
 * Registers a sign-in callback with WXEntryActivity.login, has Host.weChatAnswers deliver a
 * response to the entry activity, and records which callback method ran. Each delivery must leave
 * the entry finishing. The record for each answer shows that success, user cancel and denial go to
 * onResp, onCancel and onError. A repeat answer after the callback has fired must add nothing, and
 * an intent that carries the response extra without coming through the SDK must only close the
 * entry.
 */
package com.example.raccoon.dialogwidget.account;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.example.raccoon.dialogwidget.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.example.raccoon.dialogwidget.host.Host.weChatAnswers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** WeChat's answer to a sign-in request reaches the callback that asked, by how the user answered. */
@RunWith(RobolectricTestRunner.class)
public class WeChatEntryTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shared by every callback the loop creates, so anything a stale callback adds would show up
     * here too.
     */
    private final List<String> heard = new ArrayList<>();

    @Test
    public void eachAnswerGoesToItsCallbackOnce() {
        List<String> answers = new ArrayList<>();
        // Each pass sends its code both as the auth code suffix and as the error code, so ERR_OK
        // ends up as "code c0" in the expected string.
        for (int errCode : new int[]{BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED}) {
            WXEntryActivity.login(app, new WXEntryActivity.AuthCallback() {
                @Override
                public void onResp(SendAuth.Resp resp) {
                    heard.add("code " + resp.code);
                }

                @Override
                public void onCancel(String wxToken) {
                    heard.add("cancel");
                }

                @Override
                public void onError(String message) {
                    heard.add("error " + message);
                }
            });
            // Cleared after login and before the answer, so each entry of answers holds only what
            // that one answer triggered.
            heard.clear();
            Activity entry = weChatAnswers("c" + errCode, errCode);
            assertTrue(entry.isFinishing());
            answers.add(String.join(",", heard));
        }
        assertEquals("[code c0, cancel, error 微信授权失败（-4）]", answers.toString());
        // The callback was used: a second answer reaches no one.
        weChatAnswers("again", BaseResp.ErrCode.ERR_OK);
        // heard still holds the single "error" line from the last pass, so a size of 1 means the
        // repeat reached no callback.
        assertEquals(1, heard.size());
    }

    @Test
    public void anIntentThatDidNotComeFromWeChatIsIgnored() {
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class,
                new Intent(app, WXEntryActivity.class).putExtra("_wxapi_sendauth_resp_token", "forged")).setup().get();
        assertTrue(entry.isFinishing());
    }
}
