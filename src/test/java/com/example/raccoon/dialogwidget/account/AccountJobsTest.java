/*
 * Robolectric tests that drive the account features of the profile, login, bind and recharge
 * screens by clicking real views. They then check the toasts shown, the LoginInfo stored on the
 * device and the records kept by BackendServer. Each test gets a fresh BackendServer and points
 * ApiEndpoints.BASE_URL at it; some steps swap in an okhttp MockWebServer to answer with an error
 * or hold a reply back. Asynchronous work is awaited with Host.settle, the screen a click opens or
 * returns to is taken with screens.follow, and signIn sets up a logged-in account without the UI.
 */
package com.example.raccoon.dialogwidget.account;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.raccoon.backend.BackendServer;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.main.MainProfileFragment;
import com.example.raccoon.dialogwidget.app.bean.LoginResp;
import com.example.raccoon.dialogwidget.app.db.LoginInfo;
import com.example.raccoon.dialogwidget.app.widgetbase.DialogActivity;
import com.example.raccoon.dialogwidget.host.FragmentHost;
import com.example.raccoon.dialogwidget.host.Host;
import com.example.raccoon.dialogwidget.host.Screens;
import com.example.raccoon.dialogwidget.widget.BackendUser;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.smssdk.SMSSDK;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import unnamed.ApiEndpoints;
import unnamed.BindAccountFragment;
import unnamed.LoginFragment;

import static com.example.raccoon.dialogwidget.widget.BackendUser.smsCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs of the profile page, against the backend stand-in started on this machine. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private BackendServer backend;
    /**
     * follow() is called after each click that opens or closes a screen, and yields that screen.
     */
    private final Screens screens = new Screens();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        // BASE_URL is static, so it must be set before any screen talks to the backend; every
        // request in the test then reaches this server.
        backend = BackendServer.start(0);
        ApiEndpoints.BASE_URL = backend.url();
    }

    @After
    public void stopBackend() throws Exception {
        // Stopped after each test; the next test starts its own server with no accounts or orders
        // from this one.
        backend.stop();
    }

    @Test
    public void smsLoginFromTheProfilePage() throws Exception {
        Activity profile = profile();
        // While logged out, the page shows the login hint.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.login_hint_layout).getVisibility());
        profile.findViewById(R.id.login_btn).performClick();
        Activity login = screens.follow();
        type(login, R.id.phone, "13800000001");
        login.findViewById(R.id.getVerificationCode).performClick();
        // The code is sent asynchronously, so settle waits until the backend has recorded a text
        // message for the number. The send button must be disabled afterwards.
        assertTrue(Host.settle(() -> smsCode("13800000001") != null));
        assertFalse(login.findViewById(R.id.getVerificationCode).isEnabled());
        type(login, R.id.code, smsCode("13800000001"));
        login.findViewById(R.id.login).performClick();
        // A successful login closes the login page and returns to the profile page.
        assertTrue(Host.settle(login::isFinishing));
        assertEquals(profile, screens.follow());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The expected default nickname ends with the number's last four digits, as 0001 here.
        assertEquals("用户0001", text(profile, R.id.nick_text));
        assertEquals(View.GONE, profile.findViewById(R.id.login_hint_layout).getVisibility());
        // The token kept on the device is the one the backend holds for the account.
        assertEquals(backend.account("86", "13800000001").get("token"), LoginInfo.get().getToken());
    }

    @Test
    public void loginChecksItsInputAndReportsWhatTheBackendSays() throws Exception {
        Activity login = loginPage();
        // The checks run in order: an empty phone is reported first, then an empty area code when
        // requesting a code, then a missing verification code.
        type(login, R.id.phone, "");
        login.findViewById(R.id.login).performClick();
        assertEquals("请填写手机号", toast());
        type(login, R.id.phone, "13800000001");
        type(login, R.id.region, "");
        login.findViewById(R.id.getVerificationCode).performClick();
        assertEquals("请输入区号！中国大陆区号为86", toast());
        type(login, R.id.region, "86");
        login.findViewById(R.id.login).performClick();
        assertEquals("请输入验证码", toast());

        // codeFor sends a real code, and the typed code is chosen to differ from it: if the real
        // code is 0000 the test types 1111, otherwise 0000.
        type(login, R.id.code, "0000".equals(codeFor("86", "13800000001")) ? "1111" : "0000");
        login.findViewById(R.id.login).performClick();
        assertTrue(toastIs("登录失败（验证码错误）"));
        // A failed login leaves the page open and stores nothing.
        assertFalse(login.isFinishing());
        assertNull(LoginInfo.get());

        MockWebServer down = new MockWebServer();
        // A 503 reply with a plain-text body; the app is expected to show that body as the toast.
        down.enqueue(new MockResponse().setResponseCode(503).setBody("服务器维护中"));
        down.start();
        // Every later request in this test goes to this server until BASE_URL changes again.
        ApiEndpoints.BASE_URL = down.url("/").toString();
        type(login, R.id.code, codeFor("86", "13800000001"));
        login.findViewById(R.id.login).performClick();
        assertTrue(toastIs("服务器维护中"));
        assertNull(LoginInfo.get());
        down.shutdown();

        // The page closes while the login waits for its answer: the answer comes to nothing.
        MockWebServer slow = new MockWebServer();
        slow.start();
        ApiEndpoints.BASE_URL = slow.url("/").toString();
        login.findViewById(R.id.login).performClick();
        // takeRequest blocks until the login request arrives, so the page is finished while the
        // request is still unanswered.
        slow.takeRequest();
        login.finish();
        screens.follow();
        // The success reply is queued only after the page is gone.
        slow.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"登录成功\",\"data\":{\"token\":\"t\",\"userNick\":\"n\"}}"));
        // Settled twice to give the late reply time to be delivered before the checks.
        Host.settle();
        Host.settle();
        // Neither a success toast nor a stored login may result.
        assertNotEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertNull(LoginInfo.get());
        slow.shutdown();
    }

    @Test
    public void weChatLoginShowsTheWeChatNameAndAvatar() throws Exception {
        Activity profile = profile();
        profile.findViewById(R.id.login_btn).performClick();
        Activity login = screens.follow();
        login.findViewById(R.id.wechat).performClick();
        // wechatAuthorize gives the authorization code WeChat would return; error code 0 means the
        // user approved.
        weChatAnswers(backend.wechatAuthorize("wx_alice", "Alice"), 0);
        assertTrue(Host.settle(login::isFinishing));
        assertEquals(profile, screens.follow());
        assertEquals("Alice", text(profile, R.id.nick_text));
        // The avatar must hold a BitmapDrawable once the login completes.
        assertTrue(((ImageView) profile.findViewById(R.id.avatar)).getDrawable() instanceof BitmapDrawable);

        // A code is good once: an answer with a code already used is refused.
        String code = backend.wechatAuthorize("wx_bob", "Bob");
        // The code is spent through the API first, so the same code coming back through the app
        // must be refused.
        BackendUser.api().loginWx(code).blockingFirst();
        profile.findViewById(R.id.login_btn).performClick();
        login = screens.follow();
        login.findViewById(R.id.wechat).performClick();
        weChatAnswers(code, 0);
        assertTrue(toastIs("登录失败（微信授权已失效，请重新授权）"));
        login.findViewById(R.id.wechat).performClick();
        // A null code with ERR_USER_CANCEL is the answer for a user who cancels in WeChat.
        weChatAnswers(null, SendAuth.Resp.ErrCode.ERR_USER_CANCEL);
        assertEquals("取消微信绑定", toast());
    }

    @Test
    public void refreshReadsTheAccountAndAnEndedSessionSignsOut() throws Exception {
        signIn("13800000002");
        LoginInfo info = LoginInfo.get();
        // A stale nickname is saved locally, so seeing the backend's name proves the page re-read
        // the account.
        info.setUserNick("旧昵称");
        info.save();
        Activity profile = profile();
        assertTrue(Host.settle(() -> "用户0002".equals(text(profile, R.id.nick_text))));

        // A login on another device ends this one's session: the next refresh signs out.
        BackendUser.api().login("86", "13800000002", codeFor("86", "13800000002")).blockingFirst();
        Host.chooseMenuItem(profile, R.id.refresh_btn);
        screens.follow();
        // The refresh fails on the old token: the stored login is cleared and the page returns to
        // its logged-out state.
        assertTrue(Host.settle(() -> profile.findViewById(R.id.login_hint_layout).getVisibility() == View.VISIBLE));
        assertEquals("登录已过期，请重新登录", toast());
        assertNull(LoginInfo.get());
    }

    @Test
    public void changeTheNickname() throws Exception {
        signIn("13800000003");
        Activity profile = profile();
        profile.findViewById(R.id.nick_text).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = Host.find(dialog.getWindow().getDecorView(), EditText.class);
        assertEquals("用户0003", input.getText().toString());
        // Twenty-two characters is over the 16-character limit, so the change is refused and the
        // stored nickname stays.
        input.setText("一个超过十六个字的昵称一个超过十六个字的昵称");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(toastIs("昵称须为1到16个字"));
        assertEquals("用户0003", LoginInfo.get().getUserNick());

        profile.findViewById(R.id.nick_text).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Host.find(dialog.getWindow().getDecorView(), EditText.class).setText("小浣熊");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A valid name updates the page, the device record and the backend together.
        assertTrue(Host.settle(() -> "小浣熊".equals(text(profile, R.id.nick_text))));
        assertEquals("昵称修改成功", toast());
        assertEquals("小浣熊", LoginInfo.get().getUserNick());
        assertEquals("小浣熊", backend.account("86", "13800000003").get("userNick"));
    }

    @Test
    public void redeemAVipCodeOnce() throws Exception {
        signIn("13800000004");
        Activity profile = profile();
        // A fresh VIP code is issued and put on the clipboard, so the dialog's neutral button can
        // paste it.
        String code = backend.issueVipCode();
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("code", code));
        // The same code is redeemed twice: the first attempt activates VIP, the second is refused.
        for (String answer : new String[]{"激活成功，会员已开通", "激活码无效或已被使用"}) {
            profile.findViewById(R.id.bind_btn).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
            // The neutral button has filled the input from the clipboard.
            assertEquals(code, Host.find(dialog.getWindow().getDecorView(), EditText.class).getText().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertTrue(toastIs(answer));
        }
        // VIP stays on after the refused second attempt.
        assertEquals(true, backend.account("86", "13800000004").get("vip"));
    }

    @Test
    public void payingCreatesOrdersThatStayUnpaid() throws Exception {
        signIn("13800000005");
        Activity profile = profile();
        ((ViewGroup) profile.findViewById(R.id.meal_container)).getChildAt(1).performClick();
        // Child 1 of the plan list, clicked above, is the annual plan.
        assertEquals("所选套餐：年度会员", text(profile, R.id.selected_meal_textview));
        profile.findViewById(R.id.wechat_btn).performClick();
        // No payment app opens in the test, so each attempt leaves one unpaid order: one after
        // WeChat Pay, two after Alipay.
        assertTrue(toastIs("未能打开微信支付，订单未支付"));
        assertEquals(1, backend.openOrders());
        profile.findViewById(R.id.alipay_btn).performClick();
        assertTrue(toastIs("未能打开支付宝，订单未支付"));
        assertEquals(2, backend.openOrders());
        // Unpaid orders do not grant VIP.
        assertEquals(false, backend.account("86", "13800000005").get("vip"));

        // The terms and the privacy policy open the pages the login page links, here and on the recharge page.
        profile.findViewById(R.id.check_privacy).performClick();
        // The link opens a page that receives its address in the "url" extra.
        assertEquals(LoginFragment.PRIVACY_POLICY_URL, shadowOf(app).getNextStartedActivity().getStringExtra("url"));

        // The recharge page shows the same plans on its own, in DialogActivity.
        profile.findViewById(R.id.recharge_btn).performClick();
        Activity recharge = screens.follow();
        assertEquals(DialogActivity.class, recharge.getClass());
        ((ViewGroup) recharge.findViewById(R.id.meal_container)).getChildAt(2).performClick();
        // Child 2 of the list is the lifetime plan.
        assertEquals("所选套餐：永久会员", text(recharge, R.id.selected_meal_textview));
        // Picking a plan leaves no dialog showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // 下单 asks how to pay, then orders the chosen plan; unpaid, the page stays open with what the payment said.
        String[] answers = {"未能打开微信支付，订单未支付", "未能打开支付宝，订单未支付"};
        for (int way = 0; way < answers.length; way++) {
            // The list position picks the payment way, 0 for WeChat Pay and 1 for Alipay, matching
            // the answers array.
            recharge.findViewById(R.id.post_order_button).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, way, way);
            assertTrue(toastIs(answers[way]));
        }
        // Two annual orders from the profile page, then two lifetime ones from the recharge page,
        // in that order.
        assertEquals("[年度会员, 年度会员, 永久会员, 永久会员]", backend.orderedPlans().toString());
        assertEquals(4, backend.openOrders());
        // Unpaid orders leave the recharge page open.
        assertFalse(recharge.isFinishing());
        recharge.findViewById(R.id.check_terms).performClick();
        assertEquals(LoginFragment.USER_AGREEMENT_URL, shadowOf(app).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void bindAPhoneAndWeChatToTheAccount() throws Exception {
        signIn("13800000006");
        Activity profile = profile();
        profile.findViewById(R.id.passwd_btn).performClick();
        Activity bind = screens.follow();
        // The bind screen hosts BindAccountFragment as its first fragment.
        assertEquals(BindAccountFragment.class, ((androidx.fragment.app.FragmentActivity) bind)
                .getSupportFragmentManager().getFragments().get(0).getClass());
        bind.findViewById(R.id.bind_wechat_btn).performClick();
        weChatAnswers(backend.wechatAuthorize("wx_carol", "Carol"), 0);
        // Binding WeChat closes the screen and stores a WeChat avatar address on the device.
        assertTrue(Host.settle(bind::isFinishing));
        assertEquals(profile, screens.follow());
        assertEquals("微信绑定成功", toast());
        assertNotEquals("", LoginInfo.get().getWxHeadImgUrl());
        assertTrue(((ImageView) profile.findViewById(R.id.avatar)).getDrawable() instanceof BitmapDrawable);

        profile.findViewById(R.id.passwd_btn).performClick();
        bind = screens.follow();
        type(bind, R.id.bind_phone, "13900000006");
        // As in the login test, the typed code always differs from the one just sent, so the
        // binding must be refused.
        type(bind, R.id.bind_code, "0000".equals(codeFor("86", "13900000006")) ? "1111" : "0000");
        bind.findViewById(R.id.bind_phone_btn).performClick();
        assertTrue(toastIs("验证码错误"));
        bind.findViewById(R.id.bind_get_code).performClick();
        assertTrue(Host.settle(() -> smsCode("13900000006") != null));
        type(bind, R.id.bind_code, smsCode("13900000006"));
        bind.findViewById(R.id.bind_phone_btn).performClick();
        assertTrue(Host.settle(bind::isFinishing));
        screens.follow();
        assertEquals("手机号绑定成功", toast());
        // The new number now belongs to the same account: its backend record holds the device's
        // token.
        assertEquals(LoginInfo.get().getToken(), backend.account("86", "13900000006").get("token"));
    }

    @Test
    public void deleteTheAccountAfterConfirming() throws Exception {
        signIn("13800000007");
        Activity profile = profile();
        Host.chooseMenuItem(profile, R.id.unsubscribe_btn);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling leaves the account on the backend.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.settle();
        assertTrue(backend.account("86", "13800000007") != null);
        // Confirming this time deletes the account on the backend and signs the device out.
        Host.chooseMenuItem(profile, R.id.unsubscribe_btn);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(toastIs("账号已注销"));
        assertNull(backend.account("86", "13800000007"));
        assertNull(LoginInfo.get());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.login_hint_layout).getVisibility());
    }

    @Test
    public void signOutForgetsTheLoginOnThisDeviceOnly() throws Exception {
        LoginResp resp = signIn("13800000008");
        Activity profile = profile();
        Host.chooseMenuItem(profile, R.id.exit_btn);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
        assertEquals("已退出登录", toast());
        assertNull(LoginInfo.get());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.login_hint_layout).getVisibility());
        // The backend still holds the same token, because signing out only clears the device.
        assertEquals(resp.getData().getToken(), backend.account("86", "13800000008").get("token"));
    }

    @Test
    public void accountActionsAskForALoginFirst() throws Exception {
        Activity profile = profile();
        profile.findViewById(R.id.not_ready_btn).performClick();
        // Every paid or account action, whether a button or a menu item, must open the login
        // dialog instead.
        for (int id : new int[]{R.id.wechat_btn, R.id.alipay_btn, R.id.post_order_button, R.id.bind_btn, R.id.nick_text, R.id.exit_btn, R.id.unsubscribe_btn}) {
            if (id == R.id.exit_btn || id == R.id.unsubscribe_btn) {
                Host.chooseMenuItem(profile, id);
            } else {
                profile.findViewById(id).performClick();
            }
            // The login is started for a result and carries the fragment's class name in the
            // "DialogFragment" extra.
            Intent started = shadowOf(profile).getNextStartedActivityForResult().intent;
            assertEquals(LoginFragment.class.getName(), started.getStringExtra("DialogFragment"));
        }
        // None of these attempts created an order.
        assertEquals(0, backend.openOrders());
    }

    private Activity profile() throws Exception {
        // The profile page is a MainProfileFragment shown inside FragmentHost.
        screens.start(new Intent().setClassName(app, FragmentHost.class.getName())
                .putExtra("fragment", MainProfileFragment.class.getName()));
        Activity profile = screens.follow();
        // The page's own account update has answered (a toast either way).
        Host.settle(() -> ShadowToast.getTextOfLatestToast() != null);
        return profile;
    }

    private Activity loginPage() throws Exception {
        Activity profile = profile();
        // Opens the login page the way a user would, from the profile page's login button.
        profile.findViewById(R.id.login_btn).performClick();
        return screens.follow();
    }

    /** Signs in through the app's API, as a login would, and caches it. */
    private LoginResp signIn(String phone) {
        return new BackendUser(backend, phone).inApp().login;
    }

    /** Asks the SMS service for a code and reads the text message it sent. */
    private static String codeFor(String zone, String phone) {
        SMSSDK.getVerificationCode(zone, phone);
        return smsCode(phone);
    }

    /** WeChat's answer (Host), then the work it starts. */
    private static void weChatAnswers(String code, int errCode) {
        Host.weChatAnswers(code, errCode);
        Host.settle();
    }

    private static boolean toastIs(String text) {
        // Waits until the latest toast equals the text; the result is meant for assertTrue.
        return Host.settle(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String toast() {
        // Settling first makes the returned toast the one caused by the last action, not an
        // earlier one.
        Host.settle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Replaces the field's whole content; an empty string clears it.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        // Reads the view's current text as a String.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
