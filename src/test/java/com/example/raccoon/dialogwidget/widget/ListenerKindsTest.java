/*
 * Tests the two widget kinds fed by notification-listener services, under Robolectric. The
 * notification-box test passes StatusBarNotifications straight into a created
 * NotificationBoxListenerService and then renders the box's rows through NotificationBoxFactory.
 * The music tests fake a running MusicListenerService through the shadow ActivityManager and a
 * playing session through the shadow MediaSessionManager. They then read the rendered widget and
 * the intent each tap started. Each test places its own widget with place, so only the Robolectric
 * application is shared between tests.
 */
package com.example.raccoon.dialogwidget.widget;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.service.widget.MusicListenerService;
import com.example.raccoon.dialogwidget.app.service.widget.NotificationBoxListenerService;
import com.example.raccoon.dialogwidget.app.utils.MD5Utils;
import com.example.raccoon.dialogwidget.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;
import java.util.List;

import unnamed.CropConstants;
import unnamed.NotificationBoxFactory;

import static com.example.raccoon.dialogwidget.widget.ListWidget.place;
import static com.example.raccoon.dialogwidget.widget.KindsHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The kinds fed by notification listeners: the notification box and the music player. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListenerKindsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a StatusBarNotification that uses the given package as both package and op package,
     * with a null tag, this process's uid and user, and the given post time; the package and id
     * are what make two posts count as the same notification in the box.
     */
    private StatusBarNotification posted(String pkg, int id, String title, String text, long when) {
        Notification notification = new Notification.Builder(app, "chat")
                .setContentTitle(title).setContentText(text).setSmallIcon(R.drawable.notification_box).build();
        return new StatusBarNotification(pkg, pkg, id, null, Process.myUid(), 0, notification,
                Process.myUserHandle(), null, when);
    }

    @Test
    public void notificationBoxStacksThePostedNotificationsNewestFirst() throws Exception {
        ListWidget box = place("NOTIFICATION_BOX", w -> { });
        NotificationBoxListenerService listener = Robolectric.buildService(NotificationBoxListenerService.class).create().get();
        listener.onNotificationPosted(posted("com.example.chat", 1, "小明", "今晚一起吃饭吗？", 1000));
        listener.onNotificationPosted(posted("com.example.mail", 2, "新邮件", "周报已发送", 2000));
        // The app's own (its click service's) and a newer one of the same key in place of the old
        listener.onNotificationPosted(posted(app.getPackageName(), 3, "会话微件", "点击交互通知", 3000));
        // Same package and id as the first post, so it replaces that row instead of adding one,
        // and its later time (4000) puts it ahead of the mail (2000).
        listener.onNotificationPosted(posted("com.example.chat", 1, "小明", "七点见", 4000));

        // Four posts leave two cards: the app's own notification is dropped and the repeated key
        // replaced the first, so the cards are the new chat message and then the mail.
        List<RemoteViews> cards = box.rows(NotificationBoxFactory::new);
        assertEquals(2, cards.size());
        // Applying with a null parent inflates the RemoteViews into a real view so its texts can
        // be read.
        View newest = cards.get(0).apply(app, null);
        assertEquals("小明", text(newest, R.id.notification_title));
        assertEquals("七点见", text(newest, R.id.notification_text));
        assertEquals("周报已发送", text(cards.get(1).apply(app, null), R.id.notification_text));
    }

    @Test
    public void notificationBoxHintOpensTheNotificationAccessSetting() throws Exception {
        ListWidget box = place("NOTIFICATION_BOX", w -> { });
        // With nothing posted the empty view is what shows; its tap both starts the
        // listener-settings screen and toasts a hint, and tap returns that started intent.
        Intent asked = box.tap(R.id.empty_view);
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, asked.getAction());
        assertEquals("自行检测【会话微件】通知使用权限是否开启", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Reports the resource id the ImageView's drawable was created from, which tells a resource
     * icon such as the placeholder circle or play/pause apart from a bitmap cover.
     */
    private static int drawableOf(View widget, int viewId) {
        return shadowOf(((ImageView) widget.findViewById(viewId)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Makes the shadow ActivityManager list MusicListenerService as running, or list no services
     * at all; the music controls act only when the service is listed, as the last test shows.
     */
    private void listenerRunning(boolean running) {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, MusicListenerService.class);
        shadowOf((ActivityManager) app.getSystemService(Application.ACTIVITY_SERVICE))
                .setServices(running ? Collections.singletonList(info) : Collections.emptyList());
    }

    @Test
    public void musicShowsThePlayingSessionAndKeepsItsTrackWhenItIsGone() throws Exception {
        listenerRunning(true);
        MediaSession session = new MediaSession(app, "player");
        MediaController controller = new MediaController(app, session.getSessionToken());
        // Metadata and playback state go on the controller's shadow, and the controller is then
        // added to the shadow session manager, so the widget finds it as an active session playing
        // this track.
        shadowOf(controller).setMetadata(new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, "晴天")
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "周杰伦")
                .putBitmap(MediaMetadata.METADATA_KEY_ART, Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888))
                .build());
        shadowOf(controller).setPlaybackState(new PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0, 1).build());
        MediaSessionManager sessions = (MediaSessionManager) app.getSystemService(Application.MEDIA_SESSION_SERVICE);
        shadowOf(sessions).addController(controller);

        // The widget is bound to the controller's own package so it picks this session rather than
        // some other one.
        ListWidget music = place("MUSIC", w -> w.getWidgetFeature().setMusicAppPkgName(controller.getPackageName()));
        View view = music.widgets.view();
        assertEquals("晴天 - 周杰伦", text(view, R.id.music_content));
        // Anything but the placeholder circle means the art bitmap from the metadata was shown as
        // the cover.
        assertNotEquals(R.drawable.shape_circle, drawableOf(view, R.id.music_icon));
        assertEquals(R.drawable.music_play, drawableOf(view, R.id.music_play));
        assertEquals(R.drawable.music_prv, drawableOf(view, R.id.music_prv));
        assertEquals(R.drawable.music_next, drawableOf(view, R.id.music_next));
        // Next is handled in place, without starting an activity, so tap returns null.
        assertNull(music.tap(R.id.music_next));

        // The player's session ends: the last track stays, with its saved cover, and the idle button
        String cover = new File(CropConstants.CACHE_DIR, MD5Utils.md5Hex("cache_music_img".getBytes())).getPath();
        // Waits until the saved cover decodes and the title has been stored on the widget;
        // refreshing before both exist would leave nothing to fall back on.
        assertTrue(Host.settle(() -> BitmapFactory.decodeFile(cover) != null
                && "晴天 - 周杰伦".equals(music.widget().getWidgetFeature().getMusicTitle())));
        // With no controllers left, the refresh must draw from the stored title and cover, and
        // show music_pause instead of music_play.
        shadowOf(sessions).clearControllers();
        music.tap(R.id.widget_refresh);
        view = music.widgets.view();
        assertEquals("晴天 - 周杰伦", text(view, R.id.music_content));
        assertNotEquals(R.drawable.shape_circle, drawableOf(view, R.id.music_icon));
        assertEquals(R.drawable.music_pause, drawableOf(view, R.id.music_play));
    }

    @Test
    public void musicControlsWithoutTheListenerOpenTheNotificationAccessSetting() throws Exception {
        listenerRunning(false);
        ListWidget music = place("MUSIC", w -> w.getWidgetFeature().setMusicAppPkgName("com.example.player"));
        // Because the listener is not running, the play tap sends the user to notification-access
        // settings instead of controlling a player.
        Intent asked = music.tap(R.id.music_play);
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, asked.getAction());
    }
}
