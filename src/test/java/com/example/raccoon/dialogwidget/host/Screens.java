/*
 * Imitates Android's task stack and started services on top of Robolectric controllers. start
 * pushes an activity, and follow polls the intents recorded by the top activity, or by the
 * application when none is on screen. follow starts the app's own intents and pops finished
 * activities, delivering any requested result to the one below. It loops until a round starts,
 * finishes and runs nothing. runServices is called each round and creates one controller per
 * service class, replacing a service that stopped itself.
 */
package com.example.raccoon.dialogwidget.host;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's task stack: starts the activities that the top one (or, with none on screen, the app)
 * starts, and when the top one finishes, resumes the one below and hands it the result it asked for.
 * It also runs the app's started services, one instance a class, as the system does.
 */
public class Screens {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Has one entry for each activity that follow started. An activity passed to start directly
     * has none, and because both deques are LIFO that entry is left over only at the bottom.
     */
    private final Deque<ShadowActivity.IntentForResult> requests = new ArrayDeque<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * Shared by all services and incremented before use, so the first command gets start id 1.
     */
    private int startIds;
    /** The result that the last finished activity set. */
    public int resultCode;
    public Intent resultData;

    public Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        // Pauses the current top before the new activity is created on top of it.
        if (!stack.isEmpty()) {
            stack.peek().pause();
        }
        stack.push(controller);
        controller.setup();
        return controller.get();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Follows what the top activity did: starts, finishes and results, until nothing is pending. */
    public Activity follow() throws ClassNotFoundException {
        Host.settle();
        boolean moved = true;
        Application app = RuntimeEnvironment.getApplication();
        while (moved) {
            // A round in which services ran counts as movement, so the loop continues.
            moved = runServices();
            Activity top = top();
            ShadowActivity shadow = top == null ? null : shadowOf(top);
            ShadowActivity.IntentForResult next = top == null ? shadowOf(app).getNextStartedActivityForResult()
                    : shadow.getNextStartedActivityForResult();
            // An intent without a component, or for another package, has already been taken from
            // the shadow. It is dropped here and starts nothing.
            if (next != null && next.intent.getComponent() != null
                    && next.intent.getComponent().getPackageName().equals(app.getPackageName())) {
                requests.push(next);
                start(next.intent);
                // A negative request code means a plain start, with no result to deliver and no
                // caller to record.
                if (next.requestCode >= 0 && top != null) {
                    // An activity started for a result knows who asked (getCallingActivity).
                    shadowOf(top()).setCallingActivity(top.getComponentName());
                }
                moved = true;
            } else if (top != null && top.isFinishing()) {
                ActivityController<? extends Activity> done = stack.pop();
                ShadowActivity.IntentForResult request = requests.isEmpty() ? null : requests.pop();
                // Kept even when no caller asked for it, so the result is still readable after the
                // last activity has finished.
                resultCode = shadow.getResultCode();
                resultData = shadow.getResultIntent();
                done.pause().stop().destroy();
                if (!stack.isEmpty()) {
                    Activity below = top();
                    if (request != null && request.requestCode >= 0) {
                        // onActivityResult reaches the activity below before it resumes, the order
                        // Android uses.
                        shadowOf(below).receiveResult(request.intent, shadow.getResultCode(), shadow.getResultIntent());
                    }
                    stack.peek().resume();
                }
                moved = true;
            }
            // Each round settles the looper so that what this round started has posted its own
            // starts and finishes.
            Host.settle();
        }
        return top();
    }

    /** Runs the commands of the services started since the last look, then a second of their posted work. */
    private boolean runServices() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        boolean ran = false;
        for (Intent intent = shadowOf(app).getNextStartedService(); intent != null; intent = shadowOf(app).getNextStartedService()) {
            String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
            if (name == null || !intent.getComponent().getPackageName().equals(app.getPackageName())) {
                continue;
            }
            ServiceController<? extends Service> controller = services.get(name);
            // A service that stopped itself is destroyed here, and the new start creates a fresh
            // instance.
            if (controller != null && shadowOf(controller.get()).isStoppedBySelf()) {
                controller.destroy();   // it stopped itself after its last command: a new start makes a new one
                controller = null;
            }
            if (controller == null) {
                controller = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                services.put(name, controller);
            }
            // Flags are 0, and the start id increases across every command to every service.
            controller.withIntent(intent).startCommand(0, ++startIds);
            ran = true;
        }
        if (ran) {
            // Advances the looper clock by one second, so work that services posted with delays up
            // to that long runs now.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // destroy runs for each service that stopped itself. Because it returns its
            // controller, the comparison holds and the entry is removed.
            services.values().removeIf(controller -> shadowOf(controller.get()).isStoppedBySelf() && controller.destroy() != null);
        }
        return ran;
    }
}
