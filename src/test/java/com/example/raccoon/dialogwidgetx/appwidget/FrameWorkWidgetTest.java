/*
 * Places widgets through Widgets and checks what the provider draws and how taps are routed. It
 * runs under Robolectric with native graphics, so bitmap pixels are really drawn, on a fixed
 * 360×640dp xhdpi screen. One test takes an unset widget through the kind picker to the text kind;
 * the other opens the text editor from the bubble and saves a new text. The stored AppWidget is
 * read again after each action so the database can be compared with the view.
 */
package com.example.raccoon.dialogwidgetx.appwidget;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetTypeActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.service.click.WidgetViewClickService;
import com.example.raccoon.dialogwidget.app.widgetbase.DialogActivity;
import com.example.raccoon.dialogwidget.host.Host;
import com.example.raccoon.dialogwidget.host.Screens;
import com.example.raccoon.dialogwidget.host.Widgets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ChatEditPage;
import unnamed.WidgetKind;
import unnamed.WidgetOptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A widget placed on the launcher, given its kind in the picker, and its text edited, as on a phone. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FrameWorkWidgetTest {

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    @Test
    public void placedWidgetIsUnsetAndPickingTextDrawsABubble() throws Exception {
        Widgets widgets = new Widgets("NULL");
        AppWidget stored = widgets.widget();
        assertEquals(WidgetKind.NULL.typeId, stored.getTypeId());
        // An unset widget shows its placeholder with the launcher's widget id in parentheses.
        assertEquals("未设置(" + widgets.id + ")", text(widgets.view(), R.id.tv_chat));
        // Android 12+ takes a tap's PendingIntent only when it says it is immutable.
        PendingIntent tap = PendingIntent.getForegroundService(RuntimeEnvironment.getApplication(), widgets.id * 100 + 1,
                new Intent(RuntimeEnvironment.getApplication(), WidgetViewClickService.class), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        // With FLAG_NO_CREATE, getForegroundService returns null unless the provider already
        // registered that intent under request code id*100+1 (id 5 gives 501), so non-null shows
        // that the tap was set up as an immutable foreground-service intent.
        assertNotNull(tap);

        Screens screens = new Screens();
        widgets.tap(R.id.ll_footer, 1);
        // The footer tap on an unset widget opens the kind picker.
        Activity picker = screens.follow();
        assertTrue(picker instanceof WidgetTypeActivity);

        // The text group, then its first kind.
        ListView groups = picker.findViewById(R.id.group_list);
        int textGroup = 0;
        // The text group's position is not fixed, so it is found by mapping each Integer item
        // through categoryCode until it matches the group id.
        while (WidgetOptions.categoryCode((Integer) groups.getItemAtPosition(textGroup)) != WidgetKind.TEXT.groupId) {
            textGroup++;
        }
        groups.performItemClick(null, textGroup, textGroup);
        ListView kinds = picker.findViewById(R.id.kind_list);
        assertEquals(WidgetKind.TEXT, kinds.getItemAtPosition(0));
        kinds.performItemClick(null, 0, 0);
        // Picking a kind closes the picker and starts no other screen.
        assertNull(screens.follow());

        assertEquals(WidgetKind.TEXT.typeId, widgets.widget().getTypeId());
        // The bubble-text layout, its bubble drawn in the style's colour.
        View widget = widgets.view();
        assertNotNull(widget.findViewById(R.id.text_content));
        Bitmap bubble = ((BitmapDrawable) ((ImageView) widget.findViewById(R.id.widget_bubble)).getDrawable()).getBitmap();
        // The pixel at the bitmap's centre must equal the style's bubble colour as parsed by
        // Color.parseColor, read from the row fetched before the kind was picked.
        assertEquals(Color.parseColor(stored.getWidgetStyle().getBubbleColor()),
                bubble.getPixel(bubble.getWidth() / 2, bubble.getHeight() / 2));
    }

    @Test
    public void tapOnTheBubbleEditsItsText() throws Exception {
        Widgets widgets = new Widgets("TEXT");
        Screens screens = new Screens();
        widgets.tap(R.id.card_layout, 1);
        Activity top = screens.follow();
        assertTrue(top instanceof DialogActivity);
        // The DialogActivity's first fragment must be ChatEditPage.
        assertTrue(((FragmentActivity) top).getSupportFragmentManager().getFragments().get(0) instanceof ChatEditPage);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = Host.find(dialog.getWindow().getDecorView(), EditText.class);
        // An empty text is refused and the dialog stays.
        input.setText("");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // An empty text keeps the dialog showing, and nothing is saved.
        assertTrue(dialog.isShowing());
        input.setText("早点休息");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNull(screens.follow());

        // The saved text goes into the feature's chat content and into the layout's text view.
        assertEquals("早点休息", widgets.widget().getWidgetFeature().getChatContent());
        assertEquals("早点休息", text(widgets.view(), R.id.text_content));
    }
}
