/*
 * Starts itself with the target in an extra, turns that in onCreate into a launch or view intent,
 * and starts it if some activity can handle it; otherwise it shows a short toast. It finishes in
 * every case.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.app.App;

/**
 * An invisible step between a widget tap (handled in a service) and another app: it opens the
 * app's launch screen or a web link, then closes.
 */
public class DrawboardActivity extends Activity {

    /** Opens the app with this package name. */
    public static void openPackage(String packageName) {
        start(new Intent().putExtra("pkg", packageName));
    }

    /** Opens the link in the browser. */
    public static void openUrl(String url) {
        start(new Intent().putExtra("url", url));
    }

    private static void start(Intent intent) {
        intent.setClass(App.context, DrawboardActivity.class);
        // App.context is the application, not an activity, so starting from it needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String packageName = getIntent().getStringExtra("pkg");
        // A package wins; the url extra is read only when no package was given.
        Intent target = packageName != null
                ? getPackageManager().getLaunchIntentForPackage(packageName)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getStringExtra("url")));
        // A null launch intent, for a package that is not installed or has no launcher screen,
        // takes the toast branch.
        if (target != null && target.resolveActivity(getPackageManager()) != null) {
            startActivity(target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            Toast.makeText(this, "未找到可打开的应用", Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}
