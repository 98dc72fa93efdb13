/*
 * Runs one quick-launch request per intent while showing a foreground notification for the
 * duration. The intent's action string picks a target app package. The code first checks, via
 * getWeChatAccessibilityServiceInfo, that a matching accessibility service is enabled. If it is,
 * it sets the matching static flag on WeChatAccessibilityService (except in the
 * "OPEN_ALI_QR_ACTION" branch) and then launches the package. If it is not, it opens
 * DialogActivity hosting WeChatQRFragment instead. The foreground notification is posted before
 * any branch runs and is taken down after all of them.
 */
package com.example.raccoon.dialogwidget.app.service.widget;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.accessibility.AccessibilityManager;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.service.ForegroundIntentService;
import com.example.raccoon.dialogwidget.app.widgetbase.DialogActivity;

import java.util.List;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import unnamed.WeChatQRFragment;

public class WeChatQRService extends ForegroundIntentService {

    public WeChatQRService() {
        super("WeChatQRService");
    }

    /**
     * Returns the first enabled accessibility service, among those reporting generic feedback,
     * whose id ends with "WeChatAccessibilityService", or null when none matches or the list is
     * empty. Every action branch below uses a null result to choose the dialog fallback over
     * launching.
     */
    public final AccessibilityServiceInfo getWeChatAccessibilityServiceInfo() {
        AccessibilityManager accessibilityManager = (AccessibilityManager) App.context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        List<AccessibilityServiceInfo> accessibilityServices =
                accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_GENERIC);

        AccessibilityServiceInfo selectedAccessibilityServiceInfo = null;

        for (AccessibilityServiceInfo info : accessibilityServices) {
            String id = info.getId();
            // This is a suffix match, so the package prefix of the id does not matter, and the
            // break keeps the first match when several services share the suffix.
            if (id.endsWith("WeChatAccessibilityService")) {
                selectedAccessibilityServiceInfo = info;
                break;
            }
        }
        return selectedAccessibilityServiceInfo;
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // 创建Notification
        {
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            NotificationChannel notificationChannel = null;
            // Notification channels exist only from Android O, so below it the channel stays null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = "DwClickServer";
                // The channel's display name is assembled from code points. IMPORTANCE_LOW keeps
                // the notification from making a sound.
                notificationChannel = new NotificationChannel(channelId, new StringBuilder().appendCodePoint(0x4f1a).appendCodePoint(0x8bdd).appendCodePoint(0x5fae).appendCodePoint(0x4ef6).appendCodePoint(0x00b7).appendCodePoint(0x70b9).appendCodePoint(0x51fb).appendCodePoint(0x4ea4).appendCodePoint(0x4e92).appendCodePoint(0x901a).appendCodePoint(0x77e5)
                        .toString(), NotificationManager.IMPORTANCE_LOW);
            }
            // NotificationManagerCompat does nothing here below O, so passing the null channel on
            // older versions is harmless.
            notificationManager.createNotificationChannel(notificationChannel);
            // The builder's channel id must equal the "DwClickServer" id created above, or the
            // notification has no channel on O and later.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "DwClickServer");
            builder.setContentTitle(new StringBuilder().appendCodePoint(0x4f1a).appendCodePoint(0x8bdd).appendCodePoint(0x5fae).appendCodePoint(0x4ef6).appendCodePoint(0x4ea4).appendCodePoint(0x4e92).appendCodePoint(0x670d).appendCodePoint(0x52a1).appendCodePoint(0x542f).appendCodePoint(0x52a8).toString());
            builder.setContentText(new StringBuilder().appendCodePoint(0x670d).appendCodePoint(0x52a1).appendCodePoint(0x6570).appendCodePoint(0x79d2).appendCodePoint(0x540e).appendCodePoint(0x81ea).appendCodePoint(0x52a8).appendCodePoint(0x5173).appendCodePoint(0x95ed).toString());
            builder.setSmallIcon(R.drawable.ic_qr_notification);
            Notification notification;
            int notificationId = 456;
            notification = builder.build();
            // Foreground state is entered before any branch runs, so the service holds it for the
            // whole launch work.
            startForeground(notificationId, notification);
        }
        // 服务任务真实处理
        if (intent != null && "OPEN_WECHAT_QR_ACTION".equals(intent.getAction())) {
            if (getWeChatAccessibilityServiceInfo() != null) {
                // The flag is set before the launch, so it is already true when the target app's
                // activity starts.
                WeChatAccessibilityService.wechatScanEnabled = true;
                final String LAUNCHER = "com.tencent.mm.ui.LauncherUI";
                Intent wechatIntent = new Intent();
                // The activity is addressed by explicit package and class rather than a
                // launch-intent lookup. FLAG_ACTIVITY_NEW_TASK is required because a Service
                // context has no task to start into.
                wechatIntent.setComponent(new ComponentName("com.tencent.mm", LAUNCHER));
                wechatIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(wechatIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // When no matching accessibility service is enabled, the user gets the
                // WeChatQRFragment dialog instead of an app launch. The same fallback is repeated
                // in every branch.
                DialogActivity.startDialog(WeChatQRFragment.class);
            }
        } else if (intent != null && "OPEN_ALI_QR_ACTION".equals(intent.getAction())) {
            // Unlike the other branches, this one sets no flag on WeChatAccessibilityService and
            // only launches the package.
            if (getWeChatAccessibilityServiceInfo() != null) {
                final String packageName = "com.eg.android.AlipayGphone";
                try {
                    // getLaunchIntentForPackage returns null if the package is not installed or
                    // has no launcher activity. Any exception thrown by the start is caught and
                    // only printed.
                    Intent launchIntent = App.context.getPackageManager().
                            getLaunchIntentForPackage(packageName);
                    App.context.startActivity(launchIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                DialogActivity.startDialog(WeChatQRFragment.class);
            }
        } else if (intent != null && "OPEN_QQ_QR_ACTION".equals(intent.getAction())) {
            // This branch and the next launch the same package and differ only in which static
            // flag they set first.
            if (getWeChatAccessibilityServiceInfo() != null) {
                WeChatAccessibilityService.qqAddEnabled = true;
                final String packageName = "com.tencent.mobileqq";
                try {
                    Intent launchIntent = App.context.getPackageManager().
                            getLaunchIntentForPackage(packageName);
                    App.context.startActivity(launchIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                DialogActivity.startDialog(WeChatQRFragment.class);
            }
        } else if (intent != null && "OPEN_QQ_SCAN_ACTION".equals(intent.getAction())) {
            if (getWeChatAccessibilityServiceInfo() != null) {
                WeChatAccessibilityService.qqScanEnabled = true;
                final String packageName = "com.tencent.mobileqq";
                try {
                    Intent launchIntent = App.context.getPackageManager().
                            getLaunchIntentForPackage(packageName);
                    App.context.startActivity(launchIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                DialogActivity.startDialog(WeChatQRFragment.class);
            }
        } else if (intent != null && "OPEN_YUN_QR_ACTION".equals(intent.getAction())) {
            // This branch and the next share the package and differ only in the flag,
            // unionPayCodeEnabled versus unionPayScanEnabled.
            if (getWeChatAccessibilityServiceInfo() != null) {
                WeChatAccessibilityService.unionPayCodeEnabled = true;
                final String packageName = "com.unionpay";
                try {
                    Intent launchIntent = App.context.getPackageManager().
                            getLaunchIntentForPackage(packageName);
                    App.context.startActivity(launchIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                DialogActivity.startDialog(WeChatQRFragment.class);
            }
        } else if (intent != null && "OPEN_YUN_SCAN_ACTION".equals(intent.getAction())) {
            if (getWeChatAccessibilityServiceInfo() != null) {
                WeChatAccessibilityService.unionPayScanEnabled = true;
                final String packageName = "com.unionpay";
                try {
                    Intent launchIntent = App.context.getPackageManager().
                            getLaunchIntentForPackage(packageName);
                    App.context.startActivity(launchIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                DialogActivity.startDialog(WeChatQRFragment.class);
            }
        }
        // 停止前台服务
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        } else {
            stopService(new Intent(this, getClass()));
        }
    }
}
