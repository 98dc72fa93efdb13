/*
 * Exercises the widget kinds whose taps do more than redraw: goals through TargetActionActivity
 * dialogs, the quick-start scan shortcut through WeChatQRService and WeChatAccessibilityService,
 * and the shortcut chooser. Each test places a widget with the ListWidget helpers and taps rows or
 * views of the drawn RemoteViews. It then follows the started intent into a real activity or
 * service, presses dialog buttons, and checks LitePal rows and the next queued intents. The static
 * wechatScanEnabled flag is read and written by the service, the shortcut and the accessibility
 * handler alike, so tests set it before each step that reads it.
 */
package com.example.raccoon.dialogwidget.widget;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.GridView;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.TargetItem;
import com.example.raccoon.dialogwidget.app.db.TargetItemLog;
import com.example.raccoon.dialogwidget.app.service.widget.WeChatAccessibilityService;
import com.example.raccoon.dialogwidget.app.service.widget.WeChatQRService;
import com.example.raccoon.dialogwidget.app.widgetbase.DialogActivity;
import com.example.raccoon.dialogwidget.widget.quickstart.activity.QuickStartEditActivity;
import com.example.raccoon.dialogwidget.widget.target.activity.TargetActionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;

import unnamed.QuickStartRemoteFactory;
import unnamed.TargetFactory;
import unnamed.WeChatQRFragment;

import static com.example.raccoon.dialogwidget.widget.ListWidget.inputs;
import static com.example.raccoon.dialogwidget.widget.ListWidget.message;
import static com.example.raccoon.dialogwidget.widget.ListWidget.open;
import static com.example.raccoon.dialogwidget.widget.ListWidget.place;
import static com.example.raccoon.dialogwidget.widget.ListWidget.press;
import static com.example.raccoon.dialogwidget.widget.ListWidget.rowText;
import static com.example.raccoon.dialogwidget.widget.ListWidget.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The kinds whose taps act: goals (add one, add progress, delete) and the quick start shortcuts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ActionKindsTest {
    /**
     * Robolectric's application, whose shadow records the services and activities that taps start.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Checks the tap's intent names the goal activity before starting it, so a wrong target fails
     * here rather than at a later cast.
     */
    private static TargetActionActivity openGoal(Intent intent) {
        assertEquals(TargetActionActivity.class.getName(), intent.getComponent().getClassName());
        return open(intent, TargetActionActivity.class);
    }

    @Test
    public void goalIsAddedGetsProgressAndShowsIt() throws Exception {
        // An empty configurer places the TARGET kind with its defaults.
        ListWidget goals = place("TARGET", w -> { });
        TargetActionActivity form = openGoal(goals.tap(R.id.target_add));
        // The add dialog's fields in order: title, target count, unit and a note; count 3 and unit
        // 本 reappear together in the row as "0 / 3 本".
        List<android.widget.EditText> fields = inputs();
        fields.get(0).setText("读完三本书");
        fields.get(1).setText("3");
        fields.get(2).setText("本");
        fields.get(3).setText("加油");
        press(DialogInterface.BUTTON_POSITIVE);
        // The positive button saves the goal and closes the form.
        assertTrue(form.isFinishing());

        // Rows are built by TargetFactory over the stored goals, so the single new goal is row 0.
        View view = goals.show(R.id.target_container, goals.rows(TargetFactory::new));
        assertEquals("0 / 3 本", rowText(view, R.id.target_container, 0, R.id.target_num));
        // The goal's dialog, "操作", then 2 more
        openGoal(tapRow(view, R.id.target_container, 0, R.id.target_item));
        assertTrue(message().startsWith("进度：0 / 3 本\n加油"));
        // The first positive button picks the progress action, then the field takes 2, which
        // raises currentNum from 0 to 2.
        press(DialogInterface.BUTTON_POSITIVE);
        inputs().get(0).setText("2");
        press(DialogInterface.BUTTON_POSITIVE);

        TargetItem goal = LitePal.findFirst(TargetItem.class);
        assertEquals(2, goal.getCurrentNum());
        view = goals.show(R.id.target_container, goals.rows(TargetFactory::new));
        assertEquals("2 / 3 本", rowText(view, R.id.target_container, 0, R.id.target_num));
        openGoal(tapRow(view, R.id.target_container, 0, R.id.target_item));
        // The goal's dialog now lists the logged step with its unit.
        assertTrue(message().contains("+2 本"));
    }

    @Test
    public void deletingAGoalDeletesItsProgressToo() throws Exception {
        ListWidget goals = place("TARGET", w -> { });
        // Two goals, each with one log row linked by guid; deleting the first must leave exactly
        // g2's goal and g2's log.
        for (String guid : new String[]{"g1", "g2"}) {
            TargetItem goal = new TargetItem();
            goal.setGuid(guid);
            goal.setTitle(guid);
            goal.setTargetNum(5);
            goal.setCurrentNum(1);
            goal.save();
            TargetItemLog log = new TargetItemLog();
            log.setTargetGuid(guid);
            log.setNum(1);
            log.save();
        }
        View view = goals.show(R.id.target_container, goals.rows(TargetFactory::new));
        // Row 0 is g1, as the assertions below show only g2 remains.
        TargetActionActivity dialogs = openGoal(tapRow(view, R.id.target_container, 0, R.id.target_item));
        // Positive opens the action choices, negative picks delete, and the confirmation's
        // positive deletes the goal with its logs.
        press(DialogInterface.BUTTON_POSITIVE);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("确定删除？", message());
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(dialogs.isFinishing());
        List<TargetItem> left = LitePal.findAll(TargetItem.class);
        assertEquals(1, left.size());
        assertEquals("g2", left.get(0).getGuid());
        List<TargetItemLog> logs = LitePal.findAll(TargetItemLog.class);
        assertEquals(1, logs.size());
        assertEquals("g2", logs.get(0).getTargetGuid());
    }

    /** The scan service the shortcut's tap started, run as the system would. */
    private Intent runScanService() {
        // Started services queue up; intents for other classes, such as ones drawing the widget
        // started, are skipped, and the loop also stops on null.
        Intent started = shadowOf(app).getNextStartedService();
        while (started != null && !WeChatQRService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        // The service is built with the started intent and onHandleIntent is called directly, so
        // its work runs on the test thread and the activity it starts is the next one queued.
        WeChatQRService service = Robolectric.buildIntentService(WeChatQRService.class, started).create().get();
        service.onHandleIntent(started);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void shortcutTapStartsItsScanOrAsksForTheAccessibilityService() throws Exception {
        ListWidget quick = place("QUICK_START", w -> { });
        List<RemoteViews> rows = quick.rows(QuickStartRemoteFactory::new);
        // Three default shortcuts; the third row's title is checked.
        assertEquals(3, rows.size());
        View view = quick.show(R.id.quick_start_grid, rows);
        assertEquals("QQ扫一扫", rowText(view, R.id.quick_start_grid, 2, R.id.quick_item_title));

        // Without the accessibility service: the dialog that asks for it
        assertNull(tapRow(view, R.id.quick_start_grid, 0, R.id.quick_item));
        Intent ask = runScanService();
        assertEquals(DialogActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals(WeChatQRFragment.class.getName(), ask.getStringExtra("DialogFragment"));
        open(ask, DialogActivity.class);
        press(DialogInterface.BUTTON_POSITIVE);
        // The dialog's positive button sends the user to the system accessibility settings.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        // With it: the flag for WeChat's window, and WeChat's launcher screen
        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        // setComponentName is not public API on AccessibilityServiceInfo, so it is called by
        // reflection to make the enabled list name this app's service.
        ReflectionHelpers.callInstanceMethod(info, "setComponentName", ReflectionHelpers.ClassParameter.from(
                ComponentName.class, new ComponentName(app, WeChatAccessibilityService.class)));
        shadowOf((AccessibilityManager) app.getSystemService(Application.ACCESSIBILITY_SERVICE))
                .setEnabledAccessibilityServiceList(Collections.singletonList(info));
        // Cleared first, so the assertion below shows the scan service itself set it.
        WeChatAccessibilityService.wechatScanEnabled = false;
        tapRow(view, R.id.quick_start_grid, 0, R.id.quick_item);
        Intent wechat = runScanService();
        // With the service enabled, the scan service starts the other app's launcher activity by
        // explicit component.
        assertEquals(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"), wechat.getComponent());
        assertTrue(WeChatAccessibilityService.wechatScanEnabled);
    }

    @Test
    public void shortcutChooserAddsAndPutsBackButKeepsOne() {
        // The ids string gives the chosen shortcuts in order, so the chosen grid starts as 2, 1
        // and the others grid holds 3.
        QuickStartEditActivity chooser = open(new Intent(app, QuickStartEditActivity.class)
                .putExtra("INTENT_KEY_QUICK_IDS", "2,1"), QuickStartEditActivity.class);
        GridView chosen = chooser.findViewById(R.id.quick_selected_grid);
        GridView others = chooser.findViewById(R.id.quick_available_grid);
        // The grids only create child views once laid out, so the decor view is measured again
        // after every click before getChildAt.
        measure(chooser);
        // Add the first of the others (3), put back the first chosen (2), then try the last one left (1)
        others.getChildAt(0).performClick();
        measure(chooser);
        chosen.getChildAt(0).performClick();
        measure(chooser);
        // After adding 3 and putting back 2, the chosen grid is 1, 3; index 1 puts back 3, leaving
        // only 1.
        chosen.getChildAt(1).performClick();
        measure(chooser);
        // Putting back the last one is refused with a toast, and 1 stays chosen.
        chosen.getChildAt(0).performClick();
        assertEquals("至少保留一个功能项", ShadowToast.getTextOfLatestToast());
        chooser.findViewById(R.id.quick_edit_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        // The result holds the final chosen ids as a string, here only 1.
        assertEquals("1", shadowOf(chooser).getResultIntent().getStringExtra("INTENT_KEY_QUICK_IDS"));
        assertFalse(chooser.selectedItems.isEmpty());
    }

    /**
     * Exact 1080 by 1920 pixel specs give the grids a real size, so their adapters create
     * children.
     */
    private static void measure(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    @Test
    public void weChatWindowOpensTheScannerOnceTheShortcutAskedForIt() {
        WeChatAccessibilityService service = Robolectric.buildService(WeChatAccessibilityService.class).create().get();
        // A window whose root holds one clickable node described as the more-functions button, and
        // a window-state event from the other app's package.
        AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
        AccessibilityNodeInfo menu = AccessibilityNodeInfo.obtain();
        menu.setContentDescription("更多功能按钮");
        menu.setClickable(true);
        shadowOf(root).addChild(menu);
        shadowOf(service).setRootInActiveWindow(root);
        AccessibilityEvent shown = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        shown.setPackageName("com.tencent.mm");

        // Not asked for: nothing is tapped
        WeChatAccessibilityService.wechatScanEnabled = false;
        // With the flag off, the event is ignored.
        service.onAccessibilityEvent(shown);
        assertTrue(shadowOf(menu).getPerformedActions().isEmpty());
        // Asked for: the menu that holds the scanner, then (once it shows) the scanner's entry
        WeChatAccessibilityService.wechatScanEnabled = true;
        // With the flag on, the first event clicks the menu node and keeps the flag set, as the
        // scanner entry is not yet in the tree.
        service.onAccessibilityEvent(shown);
        assertEquals(Collections.singletonList(AccessibilityNodeInfo.ACTION_CLICK), shadowOf(menu).getPerformedActions());
        assertTrue(WeChatAccessibilityService.wechatScanEnabled);
        // The entry is found through its child's text and the clickable parent is clicked; that
        // click clears the flag, so later windows are left alone.
        AccessibilityNodeInfo entry = AccessibilityNodeInfo.obtain();
        entry.setClickable(true);
        AccessibilityNodeInfo label = AccessibilityNodeInfo.obtain();
        label.setText("扫一扫");
        shadowOf(entry).addChild(label);
        shadowOf(root).addChild(entry);
        service.onAccessibilityEvent(shown);
        assertEquals(Collections.singletonList(AccessibilityNodeInfo.ACTION_CLICK), shadowOf(entry).getPerformedActions());
        assertFalse(WeChatAccessibilityService.wechatScanEnabled);
    }
}
