/*
 * Turns a widget's stored quick start ids into shortcut items: allItems holds the fixed six-entry
 * table, and parse matches each id string against it.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The quick start shortcuts: every one there is, and the ones a widget's comma list of ids names. */
public class QuickStartParser {

    /** Every shortcut, in id order: the scan and pay-code screens WeChatQRService opens. */
    public static List<WidgetItem> allItems() {
        // A new list is built on every call; each entry's action string becomes the service action
        // when that shortcut is tapped.
        return Arrays.asList(
                new WidgetItem(1, "微信扫一扫", R.drawable.ic_quick_wechat_scan, "OPEN_WECHAT_QR_ACTION"),
                new WidgetItem(2, "支付宝", R.drawable.ic_quick_alipay, "OPEN_ALI_QR_ACTION"),
                new WidgetItem(3, "QQ扫一扫", R.drawable.ic_quick_qq_scan, "OPEN_QQ_SCAN_ACTION"),
                new WidgetItem(4, "QQ加好友", R.drawable.ic_quick_qq_add, "OPEN_QQ_QR_ACTION"),
                new WidgetItem(5, "云闪付付款码", R.drawable.ic_quick_unionpay_code, "OPEN_YUN_QR_ACTION"),
                new WidgetItem(6, "云闪付扫一扫", R.drawable.ic_quick_unionpay_scan, "OPEN_YUN_SCAN_ACTION"));
    }

    /** The shortcuts of the ids, in their order; an id that names none is skipped. */
    public static List<WidgetItem> parse(String[] ids) {
        List<WidgetItem> items = new ArrayList<>();
        // The output follows the order of ids, not the table's order: "3,1" yields shortcut 3 and
        // then 1, and a repeated id yields its item twice.
        for (String id : ids) {
            for (WidgetItem item : allItems()) {
                // Ids are compared as trimmed strings, so " 2" matches item 2 but "02" matches
                // nothing.
                if (String.valueOf(item.id).equals(id.trim())) {
                    items.add(item);
                }
            }
        }
        return items;
    }
}
