/*
 * Static helpers that a run or test calls between the app's steps. settle idles Robolectric's main
 * looper with short sleeps so that results posted by background threads get delivered. dump and
 * find walk the view tree depth first, and savePng renders a laid-out view to a file.
 * weChatAnswers sends a SendAuth answer through the WeChat SDK and opens the WXEntryActivity
 * intent it records. ShadowFramedWebView is listed in a run's @Config shadows so that WebViews get
 * real bounds for layout and drawing.
 */
package com.example.raccoon.dialogwidget.host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.example.raccoon.dialogwidget.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the Android host does between the app's steps: run the main looper, show and draw views (a WebView
 * keeps its frame), and answer for the WeChat app.
 */
public final class Host {
    private Host() {
    }

    /** Runs the main looper until the condition holds, giving background work up to ten seconds. */
    public static boolean settle(BooleanSupplier done) {
        // 400 rounds with a 25 ms sleep each come to about ten seconds. The looper is idled before
        // every check so that work posted back from other threads has run when the condition is
        // read.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and gives up, returning false just as on a timeout.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Runs the main looper while background work goes on, for about half a second. */
    public static void settle() {
        // Has no condition: 20 rounds of 25 ms give background threads about half a second to post
        // their work.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // A last idle runs anything posted during the final sleep before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view tree, one view a line: class, id name, text, checked and enabled state. */
    public static String dump(View root) {
        StringBuilder out = new StringBuilder();
        dump(root, "", out);
        return out.toString();
    }

    private static void dump(View view, String indent, StringBuilder out) {
        // A GONE or INVISIBLE view is left out together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() > 0) {  // 0 and NO_ID: no id
            try {
                // Ids made in code, for example by View.generateViewId, have no resource entry and
                // throw, so the raw id is printed in hex instead.
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                out.append(" #").append(Integer.toHexString(view.getId()));
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof Checkable) {
            out.append(((Checkable) view).isChecked() ? " [checked]" : " [unchecked]");
        }
        if (!view.isEnabled()) {
            out.append(" [disabled]");
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level of depth adds two spaces of indent.
                dump(group.getChildAt(i), indent + "  ", out);
            }
        }
    }

    /**
     * Chooses an options-menu item as a user would: its button when it shows one, else the item in
     * the toolbar's overflow, else the activity's options menu.
     */
    public static void chooseMenuItem(Activity activity, int id) {
        View root = activity.getWindow().getDecorView();
        // Finds menu items shown as action buttons anywhere in the decor view, including the
        // toolbar.
        View button = root.findViewById(id);
        if (button != null) {
            button.performClick();
            return;
        }
        Toolbar toolbar = find(root, Toolbar.class);
        // performIdentifierAction returns false when the toolbar's menu lacks the item or does not
        // handle it. In that case Robolectric's clickMenuItem dispatches the choice through the
        // activity's own options menu.
        if (toolbar == null || !toolbar.getMenu().performIdentifierAction(id, 0)) {
            shadowOf(activity).clickMenuItem(id);
        }
    }

    /** The first view of the given class in the tree, or null. */
    public static <T extends View> T find(View view, Class<T> cls) {
        // The search is pre-order, so the root itself can match. Unlike dump, it also searches
        // invisible views.
        if (cls.isInstance(view)) {
            return cls.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Draws the view as it is laid out into a PNG file. */
    public static File savePng(View view, File file) throws IOException {
        // An unlaid-out view has zero width and height, which createBitmap rejects. Such a view
        // gives a 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Creates the output directory on first use.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * The WeChat app answers the app's sign-in or bind request (errCode 0: the user agreed) as it would:
     * an intent to WXEntryActivity, which hands the answer to the request's callback and finishes.
     */
    public static Activity weChatAnswers(String code, int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // The answer travels as a Bundle, as it does between the two apps.
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = bundle;
        // Under Robolectric the activity started for the app's package is not run, only recorded
        // as started.
        MMessageActV2.send(app, args);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Skips any other activities recorded as started until it reaches the WXEntryActivity
        // intent.
        while (!WXEntryActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        // setup takes the activity through create, start and resume, so it has handled the answer
        // when this method returns.
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    /** Robolectric's WebView leaves its frame to a browser engine it does not have; this one keeps it, as a View does. */
    @Implements(WebView.class)
    public static class ShadowFramedWebView extends ShadowWebView {
        @RealObject
        private WebView real;

        @Implementation
        protected boolean setFrame(int left, int top, int right, int bottom) {
            // Writes View's frame fields directly, so getWidth, getHeight and draw see the size
            // that layout gave the WebView.
            ReflectionHelpers.setField(View.class, real, "mLeft", left);
            ReflectionHelpers.setField(View.class, real, "mTop", top);
            ReflectionHelpers.setField(View.class, real, "mRight", right);
            ReflectionHelpers.setField(View.class, real, "mBottom", bottom);
            // Reports the frame as changed each time, so layout treats the new bounds as applied.
            return true;
        }
    }
}
