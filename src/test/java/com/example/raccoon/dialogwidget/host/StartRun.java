package com.example.raccoon.dialogwidget.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.wxapi.WXEntryActivity;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** One boot of the app for Start; not a test (surefire does not pick it up). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = Host.ShadowFramedWebView.class)
public class StartRun {
    /** The toasts and text messages printed so far. */
    private int toastsShown;
    private int messagesSent;

    @Test
    public void start() throws Exception {
        String[] args = System.getProperty("start.args", "").split("\u0001");
        Application app = RuntimeEnvironment.getApplication();
        String activity = null;
        String widgetKind = null;
        File out = new File("target/start");
        BufferedReader input = null;
        List<File> media = new ArrayList<>();
        List<String[]> steps = new ArrayList<>();
        List<String> sets = new ArrayList<>();
        Intent intent = new Intent();
        for (int i = 0; i + 1 < args.length; i += 2) {
            String value = args[i + 1];
            switch (args[i]) {
                case "--activity": activity = value; break;
                case "--extra": putExtra(intent, value.substring(0, value.indexOf('=')), value.substring(value.indexOf('=') + 1)); break;
                case "--data": intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(value)); break;
                case "--media": media.add(new File(value)); break;
                case "--widget": widgetKind = value; break;
                case "--click": case "--double": case "--menu": case "--type": case "--wechat": steps.add(new String[]{args[i], value}); break;
                case "--steps":
                    if (!value.equals("-")) {
                        throw new IllegalArgumentException("--steps reads standard input: --steps -");
                    }
                    input = new BufferedReader(new InputStreamReader(System.in));
                    break;
                case "--set": sets.add(value); break;
                case "--battery": battery(app, value); break;
                default: throw new IllegalArgumentException("unknown argument " + args[i]);
            }
        }
        // The permissions the manifest asks for, granted as the user would.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) {
            shadowOf(app).grantPermissions(info.requestedPermissions);
        }
        MediaStoreProvider.install(media.toArray(new File[0]));
        Screens screens = new Screens();
        Widgets widgets = widgetKind == null ? null : new Widgets(widgetKind);
        if (widgets != null && !sets.isEmpty()) {
            widgets.set(sets);
        }
        if (widgets == null && activity == null) {
            activity = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName();
        }
        if (widgets == null) {
            intent.setClassName(app, activity);
            screens.start(intent);
        } else {
            widgets.show(new File(out, "widget.png"));
        }
        Activity top = screens.follow();
        printNews();
        for (String[] step = next(steps, input, top, widgets, screens, out); step != null; step = next(steps, input, top, widgets, screens, out)) {
            if (step[0].equals("--type")) {
                System.out.println("== --type " + step[1]);
                Dialog dialog = ShadowDialog.getLatestDialog();
                View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : top.getWindow().getDecorView();
                type(root, top, step[1]);
                continue;
            }
            String[] target = step[1].split(":");
            int id = app.getResources().getIdentifier(target[0], "id", app.getPackageName());
            if (id == 0) {  // a framework id, such as a dialog's button1..3
                id = app.getResources().getIdentifier(target[0], "id", "android");
            }
            System.out.println("== " + step[0] + " " + step[1]);
            if (step[0].equals("--menu")) {
                Host.chooseMenuItem(top, id);
            } else if (step[0].equals("--wechat")) {
                // The WeChat app's answer to the request that the app made: the user agreed, with this code.
                if (WXEntryActivity.callback == null) {
                    throw new IllegalArgumentException("no sign-in or bind request waits for WeChat's answer");
                }
                Host.weChatAnswers(step[1].trim(), 0);
            } else if (top == null && widgets != null) {
                // A tap on the home-screen widget: its PendingIntent starts the click service.
                widgets.tap(id, step[0].equals("--double") ? 2 : 1);
            } else {
                View view = findView(top, id);
                if (view == null) {
                    throw new IllegalArgumentException("no view #" + target[0] + " on the screen");
                }
                if (target.length > 1) {
                    int position = Integer.parseInt(target[1]);
                    ((AdapterView<?>) view).performItemClick(null, position, position);
                } else {
                    view.performClick();
                }
            }
            waitWhileBusy();
            top = screens.follow();
            printNews();
        }
        if (input == null) {
            showAll(top, widgets, screens, out);
        }
    }

    /**
     * The next step: the next one of the arguments, then (with --steps -) the next line of standard
     * input, after the screen is shown; null when there is none.
     */
    private static String[] next(List<String[]> steps, BufferedReader input, Activity top, Widgets widgets, Screens screens,
            File out) throws Exception {
        if (!steps.isEmpty()) {
            return steps.remove(0);
        }
        if (input == null) {
            return null;
        }
        showAll(top, widgets, screens, out);
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            String[] step = line.trim().split("\\s+", 2);
            if (step.length == 2 && step[0].matches("--(click|double|menu|type|wechat)")) {
                return step;
            }
            if (!line.trim().isEmpty()) {
                System.out.println("a step is one of --click ID[:N], --double ID, --menu ID, --type [ID=]TEXT, --wechat CODE");
            }
        }
        return null;
    }

    /** Shows the screen: the widget, the top activity and its dialog, or the result of the last one. */
    private static void showAll(Activity top, Widgets widgets, Screens screens, File out) throws Exception {
        if (widgets != null) {
            widgets.show(new File(out, "widget.png"));
        }
        if (widgets == null || top != null) {
            show(top, out);
        }
        if (top == null && widgets == null) {
            System.out.println("result: " + screens.resultCode + (screens.resultData == null ? ""
                    : " " + screens.resultData.getExtras()));
        }
    }

    /** Types into the field named "ID=TEXT" (an id name), else into the first input field under root. */
    private static void type(View root, Activity top, String text) {
        Application app = RuntimeEnvironment.getApplication();
        int equals = text.indexOf('=');
        int id = equals > 0 ? app.getResources().getIdentifier(text.substring(0, equals), "id", app.getPackageName()) : 0;
        if (id == 0) {
            Host.find(root, EditText.class).setText(text);
            return;
        }
        View field = findView(top, id);
        if (!(field instanceof EditText)) {
            throw new IllegalArgumentException("no input field #" + text.substring(0, equals) + " on the screen");
        }
        ((EditText) field).setText(text.substring(equals + 1));
    }

    /** Waits while a progress dialog shows (the app's network work), as a person would, up to ten seconds. */
    private static void waitWhileBusy() {
        Host.settle(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing()));
    }

    /** Prints the toasts shown and the text messages the SMS service sent since the last look. */
    private void printNews() throws ReflectiveOperationException {
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        Field text = ShadowToast.class.getDeclaredField("text");  // a toast's text has no public getter
        text.setAccessible(true);
        for (; toastsShown < toasts.size(); toastsShown++) {
            System.out.println("toast: " + text.get(shadowOf(toasts.get(toastsShown))));
        }
        List<ShadowLog.LogItem> messages = ShadowLog.getLogsForTag("SMSSDK");
        for (; messagesSent < messages.size(); messagesSent++) {
            System.out.println("sms: " + messages.get(messagesSent).msg);
        }
    }

    /** The battery broadcast that the system keeps: "57" or "57:charging" (or full). */
    private static void battery(Application app, String value) {
        String[] parts = value.split(":");
        int status = parts.length < 2 ? BatteryManager.BATTERY_STATUS_DISCHARGING
                : parts[1].equals("full") ? BatteryManager.BATTERY_STATUS_FULL : BatteryManager.BATTERY_STATUS_CHARGING;
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, Integer.parseInt(parts[0]))
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, status));
    }

    private static View findView(Activity top, int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView().findViewById(id) : null;
        return view != null || top == null ? view : top.findViewById(id);
    }

    private static void show(Activity top, File out) throws Exception {
        if (top == null) {
            System.out.println("(no activity left on the screen)");
            return;
        }
        System.out.println("== " + top.getClass().getName());
        View root = top.getWindow().getDecorView();
        System.out.print(Host.dump(root));
        System.out.println("screen: " + Host.savePng(root, new File(out, "screen.png")).getAbsolutePath());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dialogRoot = dialog.getWindow().getDecorView();
            System.out.println("== dialog");
            System.out.print(Host.dump(dialogRoot));
            System.out.println("dialog: " + Host.savePng(dialogRoot, new File(out, "dialog.png")).getAbsolutePath());
        }
    }

    private static void putExtra(Intent intent, String key, String value) throws Exception {
        if (value.startsWith("int:")) {
            intent.putExtra(key, Integer.parseInt(value.substring(4)));
        } else if (value.startsWith("long:")) {
            intent.putExtra(key, Long.parseLong(value.substring(5)));
        } else if (value.startsWith("bool:")) {
            intent.putExtra(key, Boolean.parseBoolean(value.substring(5)));
        } else if (value.startsWith("uri:")) {
            intent.putExtra(key, Uri.parse(value.substring(4)));
        } else if (value.startsWith("new:")) {
            int brace = value.indexOf('{');
            String cls = brace < 0 ? value.substring(4) : value.substring(4, brace);
            Object object = Class.forName(cls).getConstructor().newInstance();
            if (brace >= 0) {
                for (String pair : value.substring(brace + 1, value.lastIndexOf('}')).split(";")) {
                    if (pair.isEmpty()) {
                        continue;
                    }
                    Field field = object.getClass().getField(pair.substring(0, pair.indexOf('=')).trim());
                    String text = pair.substring(pair.indexOf('=') + 1).trim();
                    Class<?> type = field.getType();
                    field.set(object, type == int.class ? Integer.valueOf(text) : type == long.class ? Long.valueOf(text)
                            : type == boolean.class ? Boolean.valueOf(text) : text);
                }
            }
            intent.putExtra(key, (Parcelable) object);
        } else {
            intent.putExtra(key, value);
        }
    }
}
