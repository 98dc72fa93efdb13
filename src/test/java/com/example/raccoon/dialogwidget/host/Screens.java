package com.example.raccoon.dialogwidget.host;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayDeque;
import java.util.Deque;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's task stack: starts the activities that the top one starts, and when the top one
 * finishes, resumes the one below and hands it the result it asked for.
 */
public class Screens {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<ShadowActivity.IntentForResult> requests = new ArrayDeque<>();
    /** The result that the last finished activity set. */
    public int resultCode;
    public Intent resultData;

    public Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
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
        while (moved && !stack.isEmpty()) {
            moved = false;
            Activity top = top();
            ShadowActivity shadow = shadowOf(top);
            ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null
                    && next.intent.getComponent().getPackageName().equals(top.getPackageName())) {
                requests.push(next);
                start(next.intent);
                if (next.requestCode >= 0) {
                    // An activity started for a result knows who asked (getCallingActivity).
                    shadowOf(top()).setCallingActivity(top.getComponentName());
                }
                moved = true;
            } else if (top.isFinishing()) {
                ActivityController<? extends Activity> done = stack.pop();
                ShadowActivity.IntentForResult request = requests.isEmpty() ? null : requests.pop();
                resultCode = shadow.getResultCode();
                resultData = shadow.getResultIntent();
                done.pause().stop().destroy();
                if (!stack.isEmpty()) {
                    Activity below = top();
                    if (request != null && request.requestCode >= 0) {
                        shadowOf(below).receiveResult(request.intent, shadow.getResultCode(), shadow.getResultIntent());
                    }
                    stack.peek().resume();
                }
                moved = true;
            }
            Host.settle();
        }
        return top();
    }
}
