package com.example.raccoon.dialogwidget.host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The README's start command (tools/start.sh): boots the app under Robolectric as Android would.
 * Arguments, in any order:
 *   --activity CLASS      start this activity instead of the launcher activity
 *   --extra KEY=VALUE     an intent extra: text, int:N, long:N, bool:B, uri:URI, or
 *                         new:CLASS{field=value;...} for a Parcelable with public fields
 *   --data URI            the intent's data, as a VIEW intent (a link opened in the app)
 *   --media FILE          an image the MediaStore holds (repeatable)
 *   --click ID[:N]        tap the view with this id name (item N of a list), then follow what it
 *                         started (repeatable)
 *   --menu ID             choose the options-menu item with this id name (repeatable)
 *   --widget KIND         place a home-screen widget of this kind (a WidgetKind name; NULL: unset)
 *                         instead of starting an activity; --click and --double then tap the
 *                         widget's views while no activity is on the screen
 *   --double ID           tap the view with this id twice in a row (a double tap)
 *   --set NAME=VALUE      give the widget's style or feature this value (its setter's name without
 *                         "set", e.g. imgPath=/tmp/a.png, randomEnd=6), as its settings would (repeatable)
 *   --battery LEVEL[:STATUS] the system's battery broadcast: level 0..100, status charging|full
 *   --type TEXT           type the text into the input field of the dialog or screen (repeatable)
 *   --type ID=TEXT        type the text into the input field with this id name
 *   --wechat CODE         the WeChat app's answer to the app's sign-in or bind request: the user agreed,
 *                         with this code (from the backend's GET /sns/authorize)
 *   --steps -             then read more steps from standard input, one a line as above ("--type code=1234"),
 *                         showing the screen after each, until the input ends
 * After each step the run prints the toasts shown ("toast: ...") and the text messages the SMS service
 * sent ("sms: ...") since the last one.
 */
public final class Start {
    public static void main(String[] args) {
        System.setProperty("start.args", String.join("\u0001", args));
        Result result = JUnitCore.runClasses(StartRun.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
