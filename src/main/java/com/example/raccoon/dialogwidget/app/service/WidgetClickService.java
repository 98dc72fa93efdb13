/*
 * Counts taps on a widget within a short window and dispatches a single, double or triple click.
 * Each start shows a foreground notification, increments clickCount and posts a delayed check. The
 * first check to run reads the count, calls the matching handler, clears the other pending checks,
 * resets the count and stops the service. Subclasses supply onSingleClick and may override the
 * interval and the double and triple handlers.
 */
package com.example.raccoon.dialogwidget.app.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;

import unnamed.ActivityTracker;
import unnamed.CropConstants;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public abstract class WidgetClickService extends Service {
    public static final String TAG = WidgetClickService.class.getSimpleName();
    /**
     * Created in onCreate and set to null in onDestroy; the delayed checks are posted here.
     */
    public Handler handler;
    /**
     * Taps since the window opened, shared by onStartCommand and the delayed check, which both run
     * on the main thread.
     */
    public int clickCount = 0;

    public abstract void onSingleClick(Intent intent);

    /**
     * Window length in milliseconds; taps must follow one another within it to count together.
     */
    public int getClickInterval() {
        return 250;
    }

    /**
     * Finishes any tracked design activity, then starts a new one carrying the tapped widget;
     * NEW_TASK is required when starting an activity from a service.
     */
    public void onDoubleClick(Intent intent) {
        try {
            ActivityTracker.finishActivity(WidgetDesignActivity.class.getName());
            final Intent designIntent = new Intent().setClassName(this, WidgetDesignActivity.class.getName());
            final AppWidget appWidget = intent.getParcelableExtra("AW_PROVIDER_WIDGET_DATA");

            designIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            designIntent.putExtra("AW_PROVIDER_WIDGET_DATA", appWidget);
            startActivity(designIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onThreeClick(Intent intent) {

        Log.i(TAG, "onThreeClick: ");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart by the system brings no tap.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        final String channelId = "DwClickServer";
        final NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        final String appName = "会话微件";
        notificationManager.createNotificationChannel(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new NotificationChannel(channelId, appName + "·点击交互通知", NotificationManager.IMPORTANCE_LOW)
                : null);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        builder.setContentTitle(appName + "交互服务启动");
        builder.setContentText("服务数秒后自动关闭");
        builder.setSmallIcon(R.drawable.fantasy_running_small);

        final int SERVICE_ID = 456;
        // Each start posts the notification again under the same id, so repeated taps keep a
        // single notification.
        startForeground(SERVICE_ID, builder.build());

        clickCount++;

        // Every tap posts its own check, but the earliest one decides: with taps at 0 and 100 ms
        // and a 250 ms interval, the check at 250 sees clickCount 2 and the one due at 350 is
        // removed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //是否开启三连和双击
                SharedPreferences sp = App.context.getSharedPreferences(CropConstants.PREFS_NAME, Context.MODE_PRIVATE);
                // Double and triple handling share this flag, which defaults to on; four or more
                // taps match no branch and are discarded.
                final boolean doubleClick = sp.getBoolean("double_click", true);

                if (clickCount == 1) {
                    onSingleClick(intent);
                } else if (clickCount == 2) {
                    if (doubleClick) {
                        onDoubleClick(intent);
                    }
                } else if (clickCount == 3) {
                    if (doubleClick) {
                        onThreeClick(intent);
                    }
                }

                // The handler is null if onDestroy already ran.
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);//清除队列
                }
                clickCount = 0;
                // The foreground state and its notification go, then the service stops.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    stopForeground(true);
                    stopSelf();
                } else {
                    stopService(new Intent(WidgetClickService.this, WidgetClickService.this.getClass()));
                }
            }
        }, getClickInterval());
        return START_NOT_STICKY;
    }
}
