/*
 * Renders a music-control widget from the media session that MusicListenerService exposes, and
 * routes taps on its controls back to that service. bindFooter registers the tappable views, and
 * bindClickView turns each tapped id into a playback command, an app launch or a refresh.
 * bindStyle reads the current controller's metadata and playback state. When there is no
 * controller, it falls back to the title stored in the feature and a cached cover image. Whenever
 * a cover is found, MusicInfoUpdater saves the title and cover on a background thread, so the
 * fallback shows the last track seen. Writer and reader share one cache file, named by the MD5 hex
 * of a fixed key.
 */
package com.example.raccoon.dialogwidget.widget.music;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.text.TextUtils;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.app.service.widget.MusicListenerService;
import com.example.raccoon.dialogwidget.app.utils.MD5Utils;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.io.File;

import unnamed.AbstractWidgetBuilder;
import unnamed.AppUtils;
import unnamed.BitmapCache;
import unnamed.ColorUtils;
import unnamed.CropConstants;
import unnamed.StringDecryptor;
import unnamed.WidgetKind;

public class MusicView extends AbstractWidgetBuilder {

    /**
     * Passes the music content layout to the base builder; every later set call in this class
     * targets views of that layout.
     */
    public MusicView(Context context, AppWidget appWidget) {
        super(context, R.layout.widget_music_content, appWidget);
    }

    @Override
    public void bindTitle() {

    }

    @Override
    public void bindContent() {

    }

    @Override
    public void bindClickView(int rId, Intent clickIntent) {
        // Command codes sent to the service are 0 for previous, 1 for play/pause and 2 for next.
        // When the service is not running, every control opens the notification access setting and
        // shows a toast instead.
        switch (rId) {
            case R.id.music_next:
                if (ColorUtils.isServiceRunning(context, MusicListenerService.class)) {
                    // Sends command 2 (next) for the chosen app's package, along with the widget.
                    MusicListenerService.sendCommand(widget.getWidgetFeature().getMusicAppPkgName(),
                            2, widget);
                } else {
                    ColorUtils.requestNotificationAccess(context);
                    FrameWorkWidget.showToast("自行检测【会话微件】通知使用权限是否开启");
                }
                break;
            case R.id.music_prv:
                if (ColorUtils.isServiceRunning(context, MusicListenerService.class)) {
                    MusicListenerService.sendCommand(widget.getWidgetFeature().getMusicAppPkgName(),
                            0, widget);
                } else {
                    ColorUtils.requestNotificationAccess(context);
                    FrameWorkWidget.showToast("自行检测【会话微件】通知使用权限是否开启");
                }
                break;
            case R.id.music_play:
                if (ColorUtils.isServiceRunning(context, MusicListenerService.class)) {
                    MusicListenerService.sendCommand(widget.getWidgetFeature().getMusicAppPkgName(),
                            1, widget);
                } else {
                    ColorUtils.requestNotificationAccess(context);
                    FrameWorkWidget.showToast("自行检测【会话微件】通知使用权限是否开启");
                }
                break;
            case R.id.music_icon:
            case R.id.music_top:
                if (ColorUtils.isServiceRunning(context, MusicListenerService.class)) {
                    String pkgName = widget.getWidgetFeature().getMusicAppPkgName();
                    // The decoded string is used only as the toast text when launching the music
                    // app fails.
                    String title = StringDecryptor.decode(-237395557229029L);
                    // An empty package means no app has been chosen, so with the service running
                    // the tap does nothing.
                    if (!TextUtils.isEmpty(pkgName)) {
                        try {
                            // getLaunchIntentForPackage returns null for a package without a
                            // launcher activity; the resulting exception, like any failure of
                            // startActivity, ends in the catch below.
                            Intent launchIntent = App.context.getPackageManager().getLaunchIntentForPackage(pkgName);
                            // NEW_TASK is needed because the activity is started from the
                            // application context, not from an activity.
                            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            App.context.startActivity(launchIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            FrameWorkWidget.showToast(title);
                        }
                    }
                } else {
                    ColorUtils.requestNotificationAccess(context);
                    FrameWorkWidget.showToast("自行检测【会话微件】通知使用权限是否开启");
                }
                break;
            case R.id.widget_refresh:
                FrameWorkWidget.updateWidget(widget);
                break;
        }
    }

    @Override
    public void bindItemView(int rId, Intent clickIntent) {
        // The designer opens for the whole widget, whatever rId is.
        openDesigner(widget);
    }

    @Override
    public void bindFooter() {
        // Registers the six tappable views; their ids are the cases handled in bindClickView.
        setViewClickIntent(R.id.music_icon, new Intent());
        setViewClickIntent(R.id.music_prv, new Intent());
        setViewClickIntent(R.id.music_play, new Intent());
        setViewClickIntent(R.id.music_next, new Intent());
        setViewClickIntent(R.id.widget_refresh, new Intent());
        setViewClickIntent(R.id.music_top, new Intent());
    }

    @Override
    public void fillDate(Intent clickIntent) {

    }

    @Override
    public void fillEvent(Intent clickIntent, WidgetKind widgetKind) {
        // Every event, whatever its kind, just rebuilds the widget.
        FrameWorkWidget.updateWidget(widget);
    }

    @Override
    public void fillLunar(Intent clickIntent) {

    }

    @Override
    public void bindStyle() {
        WidgetStyle style = widget.getWidgetStyle();
        WidgetFeature feature = widget.getWidgetFeature();
        setIconTint(R.id.music_icon, R.drawable.shape_circle, style.getFontColor());
        // The play button starts with the pause icon and switches to the play icon below only when
        // the session reports STATE_PLAYING.
        setIconTint(R.id.music_play, R.drawable.music_pause, style.getFontColor());

        MediaController controller = MusicListenerService.getController(feature.getMusicAppPkgName(),
                widget);
        if (controller != null) {
            MediaMetadata metadata = controller.getMetadata();
            if (metadata != null) {
                //标题
                String title = metadata.getString(MediaMetadata.METADATA_KEY_TITLE);
                String artist = metadata.getString(MediaMetadata.METADATA_KEY_ARTIST);
                // For example, title "Song" and artist "Band" give "Song - Band", and that same
                // text is what gets saved as the music title.
                String text = title + " - " + artist;
                setTextViewText(R.id.music_content, text);
                //封面
                Bitmap albumArt = metadata.getBitmap(MediaMetadata.METADATA_KEY_ART);
                if (albumArt == null) {
                    albumArt = metadata.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART);
                }
                if (albumArt == null) {
                    albumArt = metadata.getBitmap(MediaMetadata.METADATA_KEY_DISPLAY_ICON);
                }
                if (albumArt != null) {
                    // The bitmap is rounded with radius 16 before it is shown and saved, so the
                    // cached file is already rounded.
                    albumArt = ColorUtils.roundBitmap(albumArt, 16.0f);
                    // Saving runs on a new thread, keeping the database update and the file write
                    // off the calling thread.
                    new Thread(new MusicInfoUpdater(text, albumArt, feature)).start();
                }
                // albumArt can still be null here when the metadata has none of the three bitmaps.
                setViewImage(R.id.music_icon, albumArt, R.drawable.shape_circle);
            }

            PlaybackState playbackState = controller.getPlaybackState();
            if (playbackState != null && playbackState.getState() == PlaybackState.STATE_PLAYING) {
                setIconTint(R.id.music_play, R.drawable.music_play, style.getFontColor());
            }
        } else {
            // With no controller, the cover comes from the same MD5-named file that
            // MusicInfoUpdater writes, and the text comes from the title it stored.
            setViewImage(R.id.music_icon,
                    BitmapCache.get(CropConstants.CACHE_DIR,
                            MD5Utils.md5Hex("cache_music_img".getBytes())),
                    R.drawable.shape_circle);
            setTextViewText(R.id.music_content, feature.getMusicTitle());
        }
        // Checked after both branches, so when no app is chosen the prompt replaces any text set
        // above.
        if (TextUtils.isEmpty(feature.getMusicAppPkgName())) {
            setTextViewText(R.id.music_content, "请选取音乐APP");
        }
        setBackgroundImage(style.getImgBgPath(), style.getRoundRadius());
        setBubbleStyle(style.getBubbleColor(), style.getRoundRadius());
        try {
            PackageManager packageManager = context.getPackageManager();
            // Throws NameNotFoundException when the package is unknown or not installed;
            // widget_icon is then left unchanged.
            Drawable icon = packageManager.getApplicationIcon(feature.getMusicAppPkgName());
            setImageViewBitmap(R.id.widget_icon, ColorUtils.toBitmap(icon));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //封面
        setViewVisibility(R.id.music_icon, feature.getShowAlbum() == 0 ? View.VISIBLE : View.GONE);

        setTextColor(R.id.music_content, style.getFontColor());
        setIconTint(R.id.music_prv, R.drawable.music_prv, style.getFontColor());
        setIconTint(R.id.music_next, R.drawable.music_next, style.getFontColor());
        // A nonzero shape places the refresh view by the style's gravity; shape 0 clears its
        // padding instead.
        if (style.getShape() != 0) {
            setShapeGravity(R.id.widget_refresh, style.getShapeGravity());
        } else {
            setViewPadding(R.id.widget_refresh, 0, 0, 0, 0);
        }
    }

    /**
     * Carries the text and cover captured in bindStyle, so the background thread works on fixed
     * values.
     */
    public static class MusicInfoUpdater implements Runnable {
        public String title;
        public Bitmap cover;
        public WidgetFeature feature;

        public MusicInfoUpdater(String title, Bitmap cover, WidgetFeature feature) {
            this.title = title;
            this.cover = cover;
            this.feature = feature;
        }

        @Override
        public void run() {
            // The title is stored first through update with the feature's own id, and then the
            // cover is written.
            feature.setMusicTitle(title);
            feature.update(feature.getId());
            // The file name must match the one bindStyle reads from when there is no controller,
            // or the fallback cover would not be found.
            File coverFile = new File(CropConstants.CACHE_DIR,
                    MD5Utils.md5Hex("cache_music_img".getBytes()));
            // The quality argument of 100 has no effect on PNG output, because PNG is lossless.
            AppUtils.saveBitmap(cover, coverFile, Bitmap.CompressFormat.PNG, 100);
        }
    }
}
