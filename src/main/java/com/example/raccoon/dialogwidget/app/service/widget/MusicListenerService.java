/*
 * Acts as a notification listener only to gain the right to read media sessions; it posts nothing
 * of its own. When connected, it watches the set of active sessions and redraws all music widgets
 * whenever that set changes. getController finds one player's session and attaches a per-widget
 * callback that redraws again on track or state changes. sendCommand goes through getController,
 * so a command also makes sure that callback exists.
 */
package com.example.raccoon.dialogwidget.app.service.widget;

import android.content.ComponentName;
import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.NotificationListenerService;
import android.text.TextUtils;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.WidgetKind;

/**
 * The music widgets' access to the players: as a notification listener the app may read the active
 * media sessions. It finds the chosen player's session, sends it the widget's transport commands,
 * and redraws the music widgets when sessions come and go or a player's track or state changes.
 */
public class MusicListenerService extends NotificationListenerService {
    /** The session callback of each music widget (by its host id), so each widget has one. */
    public static final Map<Integer, MediaController.Callback> callbacks = new HashMap<>();
    /**
     * Kept in a field so onListenerDisconnected can remove the same listener instance it added.
     */
    public MediaSessionManager.OnActiveSessionsChangedListener sessionsListener;

    @Override
    public void onListenerConnected() {
        // The new controller list is ignored. Any change just triggers a redraw, and the widgets
        // fetch their session again through getController.
        sessionsListener = controllers -> FrameWorkWidget.sendUpdate(WidgetKind.MUSIC.typeId);
        // Passing this listener's component is what lets a non-system app watch sessions.
        sessionManager().addOnActiveSessionsChangedListener(sessionsListener, component());
        // Draws once at connection, so widgets show any session that was already playing.
        FrameWorkWidget.sendUpdate(WidgetKind.MUSIC.typeId);
    }

    @Override
    public void onListenerDisconnected() {
        // Null if this instance was disconnected without ever having connected.
        if (sessionsListener != null) {
            sessionManager().removeOnActiveSessionsChangedListener(sessionsListener);
        }
    }

    /**
     * The active session of the player package, or null (none, or no notification access). The
     * widget is redrawn when that session's track or play state changes.
     */
    public static MediaController getController(String pkg, final AppWidget widget) {
        // A null or empty package means no player has been chosen.
        if (TextUtils.isEmpty(pkg)) {
            return null;
        }
        List<MediaController> controllers;
        try {
            // The call throws when notification access has not been granted; the widget then just
            // gets null.
            controllers = sessionManager().getActiveSessions(component());
        } catch (SecurityException e) {
            return null;
        }
        // The first session whose package matches is used. When a player has several sessions, the
        // rest are never looked at.
        for (MediaController controller : controllers) {
            if (pkg.equals(controller.getPackageName())) {
                // Every read and write of the static map locks on it, here and in
                // onSessionDestroyed on the main thread.
                synchronized (callbacks) {
                    // The map is keyed by widget id only. While a widget has an entry, no new
                    // callback is registered, even if the widget now matches another session; the
                    // entry clears when the first session is destroyed.
                    if (!callbacks.containsKey(widget.getAppWidgetId())) {
                        MediaController.Callback callback = new MediaController.Callback() {
                            @Override
                            public void onMetadataChanged(MediaMetadata metadata) {
                                // A redraw of every music widget, not just this one.
                                FrameWorkWidget.sendUpdate(WidgetKind.MUSIC.typeId);
                            }

                            @Override
                            public void onPlaybackStateChanged(PlaybackState state) {
                                FrameWorkWidget.sendUpdate(WidgetKind.MUSIC.typeId);
                            }

                            @Override
                            public void onSessionDestroyed() {
                                synchronized (callbacks) {
                                    // Removing the entry lets the next getController for this
                                    // widget register on a new session.
                                    callbacks.remove(widget.getAppWidgetId());
                                }
                            }
                        };
                        // The callbacks run on the main thread through this handler.
                        controller.registerCallback(callback, new Handler(Looper.getMainLooper()));
                        callbacks.put(widget.getAppWidgetId(), callback);
                    }
                }
                return controller;
            }
        }
        return null;
    }

    /** Sends the player a command (0 previous, 1 play or pause as it is paused or playing, 2 next) and redraws the widget. */
    public static void sendCommand(String pkg, int cmd, AppWidget widget) {
        // Looking the session up also registers the redraw callback, so later state changes caused
        // by this command reach the widget. widget must be non-null when a session is found, since
        // its id keys the callback map.
        MediaController controller = getController(pkg, widget);
        if (controller == null) {
            return;
        }
        MediaController.TransportControls controls = controller.getTransportControls();
        // Any cmd other than 0 or 2, such as 5, falls through to play or pause.
        if (cmd == 0) {
            controls.skipToPrevious();
        } else if (cmd == 2) {
            controls.skipToNext();
        } else {
            PlaybackState state = controller.getPlaybackState();
            // When no state is known, the player is asked to play.
            if (state != null && state.getState() == PlaybackState.STATE_PLAYING) {
                controls.pause();
            } else {
                controls.play();
            }
        }
        // Redraws this widget now. The registered callback redraws all music widgets again once
        // the player reports the change.
        FrameWorkWidget.updateWidget(widget);
    }

    private static MediaSessionManager sessionManager() {
        // App.context is used, so these static helpers work without a service instance.
        return (MediaSessionManager) App.context.getSystemService(Context.MEDIA_SESSION_SERVICE);
    }

    private static ComponentName component() {
        return new ComponentName(App.context, MusicListenerService.class);
    }
}
