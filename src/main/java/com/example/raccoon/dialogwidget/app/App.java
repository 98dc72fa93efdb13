/*
 * Stores the application object in a static field at start, sets up LitePal and registers a
 * lifecycle tracker, so all three exist before any activity, service or widget code runs.
 */
package com.example.raccoon.dialogwidget.app;

import android.app.Application;
import android.content.Context;

import org.litepal.LitePal;

import unnamed.ActivityTracker;

/**
 * The application: keeps its context for the code that has none of its own (widget builders, services,
 * dialogs), and opens the database (LitePal) before anything runs.
 */
public class App extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        LitePal.initialize(this);
        registerActivityLifecycleCallbacks(new ActivityTracker());
    }
}
