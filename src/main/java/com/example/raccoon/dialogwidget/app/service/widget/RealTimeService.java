/*
 * Runs as a foreground service that owns one WebSocket and the set of chat widgets it serves.
 * onStartCommand records the widget, sends or queues the user's message, and opens the socket if
 * there is none. ChatListener hands every socket event to the main thread, where all of the
 * service's fields are read and written. Messages written before the socket opens wait in outbox
 * and are flushed after the sign-in message, and lost connections are retried while widgets
 * remain. Both send and receive write into the widget's stored rows before redrawing, so the
 * bubbles survive later redraws.
 */
package com.example.raccoon.dialogwidget.app.service.widget;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.bean.SocketMsg;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.LeftChatData;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;
import com.google.gson.Gson;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import unnamed.ApiEndpoints;
import unnamed.WidgetKind;

/**
 * The chat widget's line to the backend: a WebSocket (dialogwidget/chat/socket under ApiEndpoints.BASE_URL) held while
 * chat widgets ask for it. Extras: AW_PROVIDER_WIDGET_DATA (the chat widget), action 0 (connect: ChatView) or 1 (send
 * msg: SendMessageAction). On open it says who is there ({"action":0,"token":…}); the chat friend's messages (action
 * 1) go into the left bubble of the chat widgets, what the user sends into their right bubble, and the backend's
 * refusals (action 9) are toasted.
 */
public class RealTimeService extends Service {
    /** Reconnections tried since the socket last opened. */
    public static int retryCount;
    /**
     * With this limit the retries wait 2, 4 and 6 seconds; a fourth failure in a row shows a toast
     * instead.
     */
    private static final int MAX_RETRY = 3;

    private final Gson gson = new Gson();
    /**
     * Database ids of the chat widgets served. The set ignores duplicates from repeated starts and
     * keeps first-seen order.
     */
    private final Set<Long> widgetIds = new LinkedHashSet<>();
    /** Messages sent while the socket was not open yet. */
    private final List<String> outbox = new ArrayList<>();
    /**
     * Main-thread handler. Every socket callback is posted here, so no field needs locking.
     */
    private Handler handler;
    private OkHttpClient client;
    private WebSocket socket;
    private boolean open;

    public static String socketUrl() {
        return ApiEndpoints.BASE_URL + "dialogwidget/chat/socket";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler(Looper.getMainLooper());
        client = new OkHttpClient();
        String channelId = "DwRealTime";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManagerCompat.from(this).createNotificationChannel(
                    new NotificationChannel(channelId, "会话微件·实时聊天", NotificationManager.IMPORTANCE_MIN));
        }
        Notification notification = new NotificationCompat.Builder(this, channelId)
                .setContentTitle("会话微件")
                .setContentText("实时聊天已连接")
                .setSmallIcon(R.drawable.fantasy_running_small)
                .build();
        // The id 458 differs from KeepService's, so both notifications can show together.
        startForeground(458, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or one without a widget, is ignored, and the service is not asked to
        // restart.
        AppWidget widget = intent == null ? null : intent.getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
        if (widget == null) {
            return START_NOT_STICKY;
        }
        // Recorded before anything else, so this widget gets the friend's messages once connected.
        widgetIds.add(widget.getId());
        if (intent.getIntExtra("action", 0) == 1) {
            // Sent before connect(). With no open socket, the message goes to outbox and is
            // flushed when onOpen runs.
            send(widget.getId(), intent.getStringExtra("msg"));
        }
        connect();
        // The service is not restarted if killed; the next start from a widget reconnects.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        widgetIds.clear();
        if (socket != null) {
            // 1000 is the normal-closure code.
            socket.close(1000, null);
        }
        super.onDestroy();
    }

    private void connect() {
        // The field stays non-null from creation until onClosed or onFailure clears it, so
        // repeated starts never open a second socket.
        if (socket == null) {
            socket = client.newWebSocket(new Request.Builder().url(socketUrl()).build(), new ChatListener());
        }
    }

    /** The user's message: shown in the right bubble of the widget it was written on, and sent to the friend. */
    private void send(long widgetId, String msg) {
        // Loaded eagerly, so getWidgetFeature returns the linked row to change.
        AppWidget widget = LitePal.find(AppWidget.class, widgetId, true);
        if (widget != null) {
            WidgetFeature feature = widget.getWidgetFeature();
            feature.setChatContent(msg);
            // Saved by id, so the next drawing of the widget reads the new text from the database.
            feature.update(feature.getId());
            FrameWorkWidget.updateWidget(widget);
        }
        // Built even when the widget row is gone, so the message is still sent.
        String text = gson.toJson(new SocketMsg().setAction(1).setMsg(msg));
        // open becomes true only on the main thread after onOpen. A message sent in between lands
        // in outbox and is flushed in order.
        if (open) {
            socket.send(text);
        } else {
            outbox.add(text);
        }
    }

    /** The friend's message, into the left bubble of every chat widget still placed. */
    private void receive(String msg) {
        // Iterates over a copy because ids are removed inside the loop.
        for (Long id : new ArrayList<>(widgetIds)) {
            AppWidget widget = LitePal.find(AppWidget.class, id, true);
            // Widgets that were deleted, or changed to another kind, stop being served from here
            // on.
            if (widget == null || widget.getTypeId() != WidgetKind.CHAT.typeId) {
                widgetIds.remove(id);
                continue;
            }
            LeftChatData other = widget.getWidgetFeature().getOtherChatData();
            other.setContent(msg);
            // Stored first and then redrawn, as in send.
            other.update(other.getId());
            FrameWorkWidget.updateWidget(widget);
        }
    }

    /** Runs on OkHttp's threads: each event is handed to the main thread. */
    private class ChatListener extends WebSocketListener {
        @Override
        public void onOpen(final WebSocket webSocket, Response response) {
            // Sent at once on OkHttp's thread, while the outbox flush is posted to the main
            // thread, so the sign-in message always goes out before any queued message.
            webSocket.send(gson.toJson(new SocketMsg().setAction(0).setToken(ApiEndpoints.getToken())));
            handler.post(new Runnable() {
                @Override
                public void run() {
                    open = true;
                    retryCount = 0;
                    // Queued messages go out in the order they were written.
                    for (String text : outbox) {
                        webSocket.send(text);
                    }
                    outbox.clear();
                }
            });
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            // Parsed on the socket thread; only the result crosses to the main thread.
            final SocketMsg message = gson.fromJson(text, SocketMsg.class);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Any other action is ignored.
                    if (message.getAction() == 1) {
                        receive(message.getMsg());
                    } else if (message.getAction() == 9) {
                        FrameWorkWidget.showToast(message.getMsg());
                    }
                }
            });
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            // Answers the server's close, so the closing handshake can finish and onClosed
            // follows.
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Clearing socket lets the next connect() open a fresh one.
                    socket = null;
                    open = false;
                }
            });
        }

        /** A lost connection is tried again, a few times, while chat widgets are served. */
        @Override
        public void onFailure(WebSocket webSocket, final Throwable t, Response response) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    socket = null;
                    open = false;
                    // Retries only while widgets are being served. Once retryCount reaches 3, or
                    // none remain, the failure is toasted instead.
                    if (retryCount < MAX_RETRY && !widgetIds.isEmpty()) {
                        retryCount++;
                        // The wait is 2000 ms times the try count: 2, then 4, then 6 seconds.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // socket is null by now, so this opens a new one.
                                connect();
                            }
                        }, 2000L * retryCount);
                    } else {
                        FrameWorkWidget.showToast("实时聊天连接失败（" + t.getMessage() + "）");
                    }
                }
            });
        }
    }
}
