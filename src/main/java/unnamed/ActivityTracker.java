/*
 * Keeps a static list of activities from their created callback to their destroyed callback; these
 * are the only two lifecycle events that change it. finishActivity matches by fully qualified
 * class name, so it finishes every live instance of that class.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's live activities (App registers it), so that a screen can be closed from anywhere
 * before it is opened again, e.g. the designer before a double tap opens it for another widget.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Holds strong references to each activity until onActivityDestroyed removes it.
     */
    private static final List<Activity> activities = new ArrayList<>();

    /** Finishes the live activities of the named class. */
    public static void finishActivity(String className) {
        // A copy is iterated, so the list may change while the loop runs.
        for (Activity activity : new ArrayList<>(activities)) {
            // Compared with getName(), so className must be fully qualified, such as
            // "com.example.raccoon.dialogwidget.app.activity.DrawboardActivity"; a simple class
            // name never matches.
            if (activity.getClass().getName().equals(className)) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
