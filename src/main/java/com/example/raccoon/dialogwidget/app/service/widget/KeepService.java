/*
 * Runs as a foreground service while the time-based widgets need redrawing every minute. keepAlive
 * starts it. onCreate posts the required notification and then registers a receiver for the minute
 * tick, which onDestroy removes. Each tick sends an update event to every kind in TIME_KINDS, so
 * adding a kind there makes it redraw once a minute.
 */
package com.example.raccoon.dialogwidget.app.service.widget;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.WidgetKind;

/**
 * Keeps the time-based widgets current: the minute tick (which only a running app can receive)
 * sends their kinds an update event. The widgets that show a time start it when they are drawn.
 */
public class KeepService extends Service {
    private static final WidgetKind[] TIME_KINDS = {WidgetKind.TIME, WidgetKind.TIME_CLOCK,
            WidgetKind.CARD_USAGE_STATS, WidgetKind.CHIP_USAGE_STATS};

    private final BroadcastReceiver tickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            for (WidgetKind kind : TIME_KINDS) {
                // The update goes by kind, so every placed widget of these kinds redraws, not just
                // one.
                FrameWorkWidget.sendUpdate(kind.typeId);
            }
        }
    };

    public static void keepAlive() {
        try {
            // startForegroundService obliges the service to call startForeground soon after it
            // starts, which onCreate does.
            ContextCompat.startForegroundService(App.context, new Intent(App.context, KeepService.class));
        } catch (IllegalStateException e) {
            // Not allowed from the background on Android 12+: the launcher's periodic updates remain.
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        String channelId = "DwKeepServer";
        // Channels exist only from Android 8.0 (API 26); below that the builder ignores the
        // channel id. Minimum importance keeps the notification from sounding or popping up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManagerCompat.from(this).createNotificationChannel(
                    new NotificationChannel(channelId, "会话微件·时间刷新", NotificationManager.IMPORTANCE_MIN));
        }
        Notification notification = new NotificationCompat.Builder(this, channelId)
                .setContentTitle("会话微件")
                .setContentText("时间类小部件刷新中")
                .setSmallIcon(R.drawable.fantasy_running_small)
                .build();
        // This must come promptly after startForegroundService, or the system stops the app. The
        // id 457 differs from the one RealTimeService uses, so both notifications can show at
        // once.
        startForeground(457, notification);
        // A receiver registered this way runs onReceive on the main thread, once at each minute
        // boundary.
        registerReceiver(tickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If the system kills the service it is recreated later, and onCreate registers the tick
        // receiver again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Without this, the receiver would leak once the service is destroyed.
        unregisterReceiver(tickReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
