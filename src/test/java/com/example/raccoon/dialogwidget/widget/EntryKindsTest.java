/*
 * Tests the clip and parcel kinds through their whole flow. A tap on the widget goes through the
 * click service and yields an intent for DialogActivity, with the page class in its
 * "DialogFragment" extra. Starting that activity makes its dialog the latest one, so inputs and
 * press work on it. Rows come from each kind's RemoteViewsFactory and are shown in the widget's
 * list view, where row taps act. Results are checked both on screen and in the LitePal tables.
 */
package com.example.raccoon.dialogwidget.widget;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.ClipboardItem;
import com.example.raccoon.dialogwidget.app.db.ExpressItem;
import com.example.raccoon.dialogwidget.app.widgetbase.DialogActivity;
import com.example.raccoon.dialogwidget.widget.expresslist.activity.ExpressSortActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import unnamed.ClipboardDialog;
import unnamed.ClipboardEditFragment;
import unnamed.ClipboardViewsFactory;
import unnamed.ExpressDialog;
import unnamed.ExpressEditPanel;
import unnamed.ExpressRemoteViewsFactory;

import static com.example.raccoon.dialogwidget.widget.ListWidget.inputs;
import static com.example.raccoon.dialogwidget.widget.ListWidget.message;
import static com.example.raccoon.dialogwidget.widget.ListWidget.open;
import static com.example.raccoon.dialogwidget.widget.ListWidget.place;
import static com.example.raccoon.dialogwidget.widget.ListWidget.press;
import static com.example.raccoon.dialogwidget.widget.ListWidget.rowText;
import static com.example.raccoon.dialogwidget.widget.ListWidget.tapRow;
import static com.example.raccoon.dialogwidget.widget.KindsHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The kinds whose entries are typed in: clips (from the clipboard) and parcels; add, list, copy, edit, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EntryKindsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The application's clipboard service, the same one the app code reads and writes. This lets a
     * test preset a clip and see what a copy put there.
     */
    private final ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Application.CLIPBOARD_SERVICE);

    private String clipboardText() {
        // Reads only the first item of the primary clip. It throws if no clip was ever set.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The dialog page the intent opens, in DialogActivity. */
    private static void openDialog(Intent intent, Class<?> page) {
        // Both the target class and the page extra are checked before the activity starts. A wrong
        // intent therefore fails here, not at some later dialog lookup.
        assertEquals(DialogActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(page.getName(), intent.getStringExtra("DialogFragment"));
        open(intent, DialogActivity.class);
    }

    @Test
    public void clipsAreAddedFromTheClipboardCopiedEditedAndDeleted() throws Exception {
        ListWidget clips = place("CLIPBOARD", w -> { });
        for (String text : new String[]{"手机号：176 0000 0000", "会议室：B座 302"}) {
            // Each text goes on the clipboard just before the add tap, because the add dialog's
            // first field is expected to be filled from it.
            clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
            openDialog(clips.tap(R.id.item_widget_add), ClipboardDialog.class);
            assertEquals(text, inputs().get(0).getText().toString());
            press(DialogInterface.BUTTON_POSITIVE);
        }
        // The factory is made with this widget's id, so only this widget's clips are listed.
        List<RemoteViews> rows = clips.rows(ClipboardViewsFactory::new);
        assertEquals(2, rows.size());
        View view = clips.show(R.id.item_widget_list, rows);
        // Row 0 holds the clip added last, so clips list newest first.
        assertEquals("会议室：B座 302", rowText(view, R.id.item_widget_list, 0, R.id.clip_item_title));

        // A tap on a clip copies it
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "别的"));
        // The clipboard was overwritten just before, so the check below shows the row copied its
        // own text. Row 1 is the older clip, and copying opens no activity.
        assertNull(tapRow(view, R.id.item_widget_list, 1, R.id.clip_item_title));
        assertEquals("手机号：176 0000 0000", clipboardText());

        // Its edit button: change the text, then delete the other clip
        openDialog(tapRow(view, R.id.item_widget_list, 0, R.id.clip_item_edit), ClipboardEditFragment.class);
        inputs().get(0).setText("会议室：C座 101");
        // The positive button saves the new text over row 0's clip.
        press(DialogInterface.BUTTON_POSITIVE);
        openDialog(tapRow(view, R.id.item_widget_list, 1, R.id.clip_item_edit), ClipboardEditFragment.class);
        // The neutral button of row 1's edit page deletes that clip, leaving only the edited one.
        press(DialogInterface.BUTTON_NEUTRAL);
        List<ClipboardItem> left = LitePal.findAll(ClipboardItem.class);
        assertEquals(1, left.size());
        assertEquals("会议室：C座 101", left.get(0).getTitle());
    }

    @Test
    public void aClipDeletedMeanwhileOpensTheEditDialogsNotice() throws Exception {
        ListWidget clips = place("CLIPBOARD", w -> { });
        ClipboardItem clip = new ClipboardItem();
        clip.setTitle("旧的");
        clip.setFeatureId(clips.widget().getWidgetFeature().getId());
        // The clip is saved under the widget's feature id so the factory lists it.
        clip.save();
        View view = clips.show(R.id.item_widget_list, clips.rows(ClipboardViewsFactory::new));
        // The stored clip is deleted only after the rows were built, so its row is still on screen
        // while the data is gone.
        LitePal.delete(ClipboardItem.class, clip.getId());
        openDialog(tapRow(view, R.id.item_widget_list, 0, R.id.clip_item_edit), ClipboardEditFragment.class);
        assertEquals("该粘贴项不存在，请重试当前操作", message());
    }

    @Test
    public void parcelsAreAddedListedCopiedEditedAndDeleted() throws Exception {
        ListWidget list = place("EXPRESS_LIST", w -> { });
        // A second widget, the parcel chip, shows its chat content while no parcel is stored.
        ListWidget chip = place("CHIP_EXPRESS", w -> w.getWidgetFeature().setChatContent("没有快递"));
        assertEquals("没有快递", text(chip.widgets.view(), R.id.chip_content));
        // The second parcel has an empty remark, so the list's fallback remark text can be
        // checked.
        String[][] parcels = {{"一袋猫粮", "SF1234567890"}, {"", "YT9876543210"}};
        for (String[] parcel : parcels) {
            openDialog(list.tap(R.id.marquee_dialog_line_btn), ExpressDialog.class);
            inputs().get(0).setText(parcel[0]);
            inputs().get(1).setText(parcel[1]);
            press(DialogInterface.BUTTON_POSITIVE);
        }
        // The chip shows the first parcel and how many there are
        assertEquals("一袋猫粮 等2件", text(chip.widgets.view(), R.id.chip_content));

        View view = list.show(R.id.api_data_list, list.rows(ExpressRemoteViewsFactory::new));
        // Row 1 is the second parcel added, so parcels list in the order they were added. Its
        // empty remark shows as "快递".
        assertEquals("快递", rowText(view, R.id.api_data_list, 1, R.id.express_remark));
        assertEquals("YT9876543210", rowText(view, R.id.api_data_list, 1, R.id.express_num));

        // A row opens its edit dialog: copy the number, then save a remark
        openDialog(tapRow(view, R.id.api_data_list, 1, R.id.express_item), ExpressEditPanel.class);
        assertEquals("YT9876543210", inputs().get(1).getText().toString());
        // The neutral button copies the number, and the test keeps using the same dialog's fields
        // afterwards.
        press(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("YT9876543210", clipboardText());
        inputs().get(0).setText("新耳机");
        press(DialogInterface.BUTTON_POSITIVE);
        // The chip opens the first parcel's: delete it
        openDialog(chip.tap(R.id.chip_return), ExpressEditPanel.class);
        // After this delete, one parcel is left, the edited one, and the chip shows its remark
        // with no count.
        press(DialogInterface.BUTTON_NEGATIVE);
        List<ExpressItem> left = ExpressItem.getList();
        assertEquals(1, left.size());
        assertEquals("新耳机", left.get(0).getRemark());
        assertEquals("新耳机", text(chip.widgets.view(), R.id.chip_content));
    }

    @Test
    public void parcelsAreListedInTheOrderTheSortScreenGivesThem() throws Exception {
        ListWidget list = place("EXPRESS_LIST", w -> { });
        new ExpressItem().setRemark("甲").setNum("1").save();
        // Two parcels are stored directly in order, 甲 then 乙, so 甲 leads before sorting.
        new ExpressItem().setRemark("乙").setNum("2").save();
        openDialog(list.tap(R.id.marquee_dialog_line_btn), ExpressDialog.class);
        // The neutral button of the add dialog leads to the sort screen.
        press(DialogInterface.BUTTON_NEUTRAL);
        Intent sort = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(ExpressSortActivity.class.getName(), sort.getComponent().getClassName());
        ExpressSortActivity screen = open(sort, ExpressSortActivity.class);
        // Moving index 1 to 0 puts 乙 first. The stored order changes at once, and the rebuilt list
        // follows it.
        screen.moveItem(1, 0);
        assertEquals("乙", ExpressItem.getList().get(0).getRemark());
        View view = list.show(R.id.api_data_list, list.rows(ExpressRemoteViewsFactory::new));
        assertTrue(rowText(view, R.id.api_data_list, 0, R.id.express_remark).equals("乙"));
    }
}
