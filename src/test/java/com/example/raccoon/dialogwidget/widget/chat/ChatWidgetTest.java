/*
 * Drives the chat widget end to end under Robolectric against an in-process backend server started
 * fresh for each test, with ApiEndpoints.BASE_URL pointed at it so the app's requests reach it.
 * The main test makes two accounts each other's chat friend and connects the friend over a real
 * OkHttp WebSocket. It then pushes a message and waits for it in the widget's left bubble, taps
 * the right bubble, answers the input dialog and checks that the friend's socket receives the same
 * JSON. Other tests cover a signed-out start, finding a friend by nickname from the design screen,
 * and a widget row read back from the database.
 */
package com.example.raccoon.dialogwidget.widget.chat;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.raccoon.backend.BackendServer;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.widgetbase.DialogActivity;
import com.example.raccoon.dialogwidget.host.Host;
import com.example.raccoon.dialogwidget.host.Screens;
import com.example.raccoon.dialogwidget.host.Widgets;
import com.example.raccoon.dialogwidget.widget.BackendUser;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import unnamed.ApiEndpoints;
import unnamed.ChatPreview;
import unnamed.WidgetKind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The chat widget against the backend stand-in: the friend's messages in the left bubble, the user's sent from the right. */
@RunWith(RobolectricTestRunner.class)
public class ChatWidgetTest {
    private BackendServer backend;
    /**
     * Set only by friendOnline and null in tests that never connect, which is why stopBackend
     * checks it before closing.
     */
    private WebSocket friendSocket;
    /**
     * Receives every socket text except the connect reply, so a test can wait with a timeout for
     * what the app sent.
     */
    private final BlockingQueue<String> friendInbox = new LinkedBlockingQueue<>();

    @Before
    public void startBackend() throws Exception {
        // Port 0 lets the server pick a free port; url() is then read back for both the app and
        // the socket.
        backend = BackendServer.start(0);
        // BASE_URL is static, so each test must set it before the app makes its first request.
        ApiEndpoints.BASE_URL = backend.url();
    }

    @After
    public void stopBackend() throws Exception {
        if (friendSocket != null) {
            // 1000 is the WebSocket normal-closure code; the socket is closed before the server
            // itself stops.
            friendSocket.close(1000, null);
        }
        backend.stop();
    }

    @Test
    public void friendsMessageShowsOnTheLeftAndTheRightBubbleSends() throws Exception {
        // The picker's preview is checked first: its two bubbles carry fixed sample text, left
        // child then right child.
        ViewGroup preview = new ChatPreview().createView().findViewById(R.id.app_widget_chat_contain);
        assertEquals("今晚一起吃饭吗？", ((TextView) preview.getChildAt(0).findViewById(R.id.chat_msg)).getText().toString());
        assertEquals("好呀，七点见", ((TextView) preview.getChildAt(1).findViewById(R.id.chat_msg)).getText().toString());
        // Only this account goes through inApp; the friend is reached only through backend calls
        // and the socket.
        BackendUser me = new BackendUser(backend, "13800000031").inApp();
        BackendUser friend = new BackendUser(backend, "13800000032");
        // Both directions are set, each call authorised by a map keyed "token"; blockingFirst
        // waits until the pairing is stored before the widget is placed.
        BackendUser.api().setChatFriend(Collections.singletonMap("token", me.token()), friend.id).blockingFirst();
        BackendUser.api().setChatFriend(Collections.singletonMap("token", friend.token()), me.id).blockingFirst();
        // The friend connects before the widget is placed, so the friend's message can be sent as
        // soon as the widget exists.
        friendOnline(friend);

        Widgets widgets = new Widgets("CHAT");
        Screens screens = new Screens();
        screens.follow();
        // Action 1 carries a chat message; action 0 is the token handshake that friendOnline
        // sends.
        friendSocket.send("{\"action\":1,\"msg\":\"在吗？\"}");
        // settle keeps running pending work until the condition holds; the left bubble, child 0,
        // is the friend's side.
        assertTrue(Host.settle(() -> "在吗？".equals(bubble(widgets, 0))));

        ((ViewGroup) widgets.view().findViewById(R.id.app_widget_chat_contain)).getChildAt(1).findViewById(R.id.chat_msg).performClick();
        Activity dialog = screens.follow();
        assertTrue(dialog instanceof DialogActivity);
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        // The EditText is found inside the dialog's decor view; the positive button then sends its
        // text.
        Host.find(input.getWindow().getDecorView(), EditText.class).setText("在，怎么了");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        screens.follow();
        // poll waits up to 10 seconds and returns null on timeout, which fails the equality; the
        // app's message uses the same action-1 shape as the friend's.
        assertEquals("{\"action\":1,\"msg\":\"在，怎么了\"}", friendInbox.poll(10, TimeUnit.SECONDS));
        // After sending, the user's text sits in the right bubble while the friend's message stays
        // on the left.
        assertEquals("在，怎么了", bubble(widgets, 1));
        assertEquals("在吗？", bubble(widgets, 0));
    }

    @Test
    public void signedOutTheBackendRefusesTheChat() throws Exception {
        // No BackendUser is created, so the app holds no token and the chat load is refused with
        // the login-expired toast.
        new Widgets("CHAT");
        Screens screens = new Screens();
        screens.follow();
        assertTrue(Host.settle(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void theChatFriendIsFoundByNicknameOnTheChatPages() throws Exception {
        // The user is signed in but not yet paired; the friend's nickname, taken from its login
        // response, is what the search dialog receives.
        new BackendUser(backend, "13800000033").inApp();
        BackendUser friend = new BackendUser(backend, "13800000034");
        Widgets widgets = new Widgets("CHAT");
        Screens screens = new Screens();
        screens.follow();
        // The design screen is opened with the stored AppWidget as its extra, the same extra name
        // the widget flow uses.
        WidgetDesignActivity designer = (WidgetDesignActivity) screens.start(new Intent(RuntimeEnvironment.getApplication(),
                WidgetDesignActivity.class).putExtra("AW_PROVIDER_WIDGET_DATA", widgets.widget()));
        TabLayout tabs = designer.findViewById(R.id.tab_layout);
        // The last tab holds the find-friend button; settle lets that tab's page be built before
        // findViewById looks for it.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        Host.settle();
        designer.findViewById(R.id.go_find_firends).performClick();
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        Host.find(input.getWindow().getDecorView(), EditText.class).setText(friend.login.getData().getUserNick());
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until a different AlertDialog, the search result list, is showing; its first item
        // is then picked.
        assertTrue(Host.settle(() -> ShadowDialog.getLatestDialog() != input && ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Success is read from the backend's own account record: under country code 86, the user's
        // chatFriendId must become the friend's id.
        assertTrue(Host.settle(() -> friend.id.equals(backend.account("86", "13800000033").get("chatFriendId"))));
    }

    @Test
    public void aChatLoadedWithoutItsRowsDrawsBothBubbles() {
        // The row is saved with only its type, nick and chat content, then read back through
        // LitePal.find, as a reloaded widget reaches ChatView.
        AppWidget widget = new AppWidget();
        widget.setTypeId(WidgetKind.CHAT.typeId);
        widget.getWidgetFeature().setNick("小浣熊");
        widget.getWidgetFeature().setChatContent("在吗？");
        widget.save();
        ChatView chat = new ChatView(RuntimeEnvironment.getApplication(), LitePal.find(AppWidget.class, widget.getId()));
        chat.refresh();
        // apply with a null parent inflates the RemoteViews; the right bubble, child 1, must show
        // both the nick and the content.
        View right = ((ViewGroup) chat.apply(RuntimeEnvironment.getApplication(), null).findViewById(R.id.app_widget_chat_contain)).getChildAt(1);
        assertEquals("小浣熊", ((TextView) right.findViewById(R.id.chat_name)).getText().toString());
        assertEquals("在吗？", ((TextView) right.findViewById(R.id.chat_msg)).getText().toString());
    }

    /** The friend's phone, on the chat socket. */
    private void friendOnline(BackendUser friend) throws Exception {
        // Holds only the connect reply, kept apart from friendInbox.
        BlockingQueue<String> hello = new LinkedBlockingQueue<>();
        friendSocket = new OkHttpClient().newWebSocket(new Request.Builder().url(backend.url() + "dialogwidget/chat/socket").build(),
                new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket socket, String text) {
                        (hello.isEmpty() && text.contains("\"action\":0") ? hello : friendInbox).add(text);
                    }
                });
        // The handshake is action 0 with the friend's token, built into the JSON by string
        // concatenation.
        friendSocket.send("{\"action\":0,\"token\":\"" + friend.token() + "\"}");
        // Waits up to 10 seconds for the reply; a timeout yields null, and the resulting
        // NullPointerException fails the test.
        assertTrue(hello.poll(10, TimeUnit.SECONDS).contains("已连接"));
    }

    /** The message in the widget's left (0) or right (1) bubble. */
    private static String bubble(Widgets widgets, int side) {
        // side indexes the children of the chat container, so 0 reads the left bubble and 1 the
        // right; the view is fetched on each call so it reflects the latest update.
        View bubble = ((ViewGroup) widgets.view().findViewById(R.id.app_widget_chat_contain)).getChildAt(side);
        return ((TextView) bubble.findViewById(R.id.chat_msg)).getText().toString();
    }
}
