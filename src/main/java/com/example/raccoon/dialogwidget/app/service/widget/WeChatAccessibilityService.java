/*
 * Drives other apps' screens through the accessibility tree to finish shortcut launches. Static
 * flags, set before the target app is opened, name the screen wanted. Each event from the matching
 * package tries once to open that screen, and the flag is cleared only when the entry's tap
 * succeeds. Finding the entry is a depth-first text search, and tapping climbs to the nearest
 * clickable ancestor.
 */
package com.example.raccoon.dialogwidget.app.service.widget;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Finishes the quick start shortcuts in the apps they open: WeChatQRService sets a flag and opens
 * the app; when that app's window shows, the screen the flag asks for is opened by tapping its
 * entry (and, while it is not on screen, the menu button that holds it), and the flag is cleared.
 */
public class WeChatAccessibilityService extends AccessibilityService {
    /** WeChat's scanner. */
    public static boolean wechatScanEnabled;
    /** QQ's add-friend screen. */
    public static boolean qqAddEnabled;
    /** QQ's scanner. */
    public static boolean qqScanEnabled;
    /** UnionPay's pay code. */
    public static boolean unionPayCodeEnabled;
    /** UnionPay's scanner. */
    public static boolean unionPayScanEnabled;

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // Some events carry no package and cannot be matched.
        if (event.getPackageName() == null) {
            return;
        }
        String pkg = event.getPackageName().toString();
        // The search runs on the active window, which can be null. The flag then waits for the
        // next event.
        AccessibilityNodeInfo root = getRootInActiveWindow();
        if (root == null) {
            return;
        }
        // Flags are checked in this order and only one branch runs per event. For the same package
        // the earlier flag wins, so a second flag set for that package waits until the first one
        // clears.
        if (wechatScanEnabled && "com.tencent.mm".equals(pkg)) {
            wechatScanEnabled = !open(root, "扫一扫", "更多功能按钮");
        } else if (qqScanEnabled && "com.tencent.mobileqq".equals(pkg)) {
            qqScanEnabled = !open(root, "扫一扫", "快捷入口");
        } else if (qqAddEnabled && "com.tencent.mobileqq".equals(pkg)) {
            qqAddEnabled = !open(root, "加好友/群", "快捷入口");
        } else if (unionPayCodeEnabled && "com.unionpay".equals(pkg)) {
            // With no menu to fall back on, the entry itself must already be on screen.
            unionPayCodeEnabled = !open(root, "付款码", null);
        } else if (unionPayScanEnabled && "com.unionpay".equals(pkg)) {
            unionPayScanEnabled = !open(root, "扫一扫", null);
        }
    }

    @Override
    public void onInterrupt() {
    }

    /** Taps the entry with this text; while it is not on screen, taps the menu button (if any) that holds it. True once the entry is tapped. */
    public static boolean open(AccessibilityNodeInfo root, String entry, String menu) {
        if (tap(root, entry)) {
            return true;
        }
        if (menu != null) {
            // The menu tap's result is ignored and false is still returned. The entry is looked
            // for again on a later event, after the menu has opened.
            tap(root, menu);
        }
        return false;
    }

    /** Taps the first view (depth first) whose text or description holds the text, or its clickable parent. */
    public static boolean tap(AccessibilityNodeInfo node, String text) {
        if (node == null) {
            return false;
        }
        // A substring match in either the text or the content description, so a longer label
        // containing the entry also counts.
        if (holds(node.getText(), text) || holds(node.getContentDescription(), text)) {
            // Climbs from the match to the nearest clickable ancestor, the node itself included.
            // If none is clickable, the search goes on into the node's children.
            for (AccessibilityNodeInfo n = node; n != null; n = n.getParent()) {
                if (n.isClickable()) {
                    // The click's result is returned as is. A false result lets the caller try the
                    // next sibling.
                    return n.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                }
            }
        }
        // Depth first: a node's own match is tried before its children, and earlier children
        // before later ones.
        for (int i = 0; i < node.getChildCount(); i++) {
            if (tap(node.getChild(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static boolean holds(CharSequence value, String text) {
        // A null value never matches.
        return value != null && value.toString().contains(text);
    }
}
