/*
 * Tests the text widget kinds by placing each with its content, app package and style, then
 * checking the rendered text and where each tap leads. In these tests, opening an app goes through
 * DrawboardActivity with the package in its "pkg" extra, and editing goes through DialogActivity
 * with ChatEditPage's class name in its "DialogFragment" extra. The two assert helpers check those
 * intent shapes the same way in every test. Colour and visibility are read with the KindTaps
 * helpers drawnColour and shown.
 */
package com.example.raccoon.dialogwidget.widget;

import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidget.app.widgetbase.DialogActivity;
import com.example.raccoon.dialogwidget.host.Widgets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.ChatEditPage;

import static com.example.raccoon.dialogwidget.widget.KindTaps.drawnColour;
import static com.example.raccoon.dialogwidget.widget.KindTaps.place;
import static com.example.raccoon.dialogwidget.widget.KindTaps.shown;
import static com.example.raccoon.dialogwidget.widget.KindTaps.tap;
import static com.example.raccoon.dialogwidget.widget.KindTaps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The text kinds: their text shows, the picture opens the chosen app, the text opens its editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TextKindsTest {

    /**
     * Checks an intent for the app-opening route: DrawboardActivity as the target and the expected
     * package in "pkg".
     */
    private static void assertOpensApp(Intent started, String pkg) {
        assertEquals(DrawboardActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(pkg, started.getStringExtra("pkg"));
    }

    /**
     * Checks an intent for the editor route: DialogActivity as the target, with ChatEditPage named
     * as the fragment to show.
     */
    private static void assertOpensEditor(Intent started) {
        assertEquals(DialogActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(ChatEditPage.class.getName(), started.getStringExtra("DialogFragment"));
    }

    @Test
    public void bubbleTextAvatarOpensTheChosenAppOrAsksForOne() throws Exception {
        Widgets chosen = place("TEXT", w -> w.getWidgetFeature().setAppPkgName("com.example.notes"));
        assertOpensApp(tap(chosen, R.id.text_btn), "com.example.notes");

        Widgets none = place("TEXT", w -> { });
        // With no package chosen, the avatar tap starts nothing and toasts a hint about setting
        // one in the editor.
        assertNull(tap(none, R.id.text_btn));
        assertEquals("未指定跳转APP，可双击进入编辑界面设置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chipTextShowsOnItsChipInTheChosenDirection() throws Exception {
        Widgets widgets = place("CHIP_TEXT", w -> {
            w.getWidgetFeature().setChatContent("下班啦");
            w.getWidgetFeature().setAppPkgName("com.example.music");
            // Direction key "2": the picture right of the text.
            w.getWidgetStyle().setDirection(2);
            w.getWidgetStyle().setBubbleColor("#FF0000");
        });
        assertEquals("下班啦", text(widgets, R.id.chip_content));
        // The chip's colour fills the chip, behind the picture and the text.
        assertEquals(Color.RED, drawnColour(widgets, R.id.chip_return));
        ViewGroup row = (ViewGroup) widgets.view().findViewById(R.id.chip_content).getParent();
        // Index 0 in the shared parent means the text comes first, which puts the picture on the
        // right for direction 2.
        assertEquals(0, row.indexOfChild(widgets.view().findViewById(R.id.chip_content)));

        assertOpensApp(tap(widgets, R.id.chip_icon), "com.example.music");
        // On this kind the icon opens the app and the chip itself opens the editor.
        assertOpensEditor(tap(widgets, R.id.chip_return));
    }

    @Test
    public void blockTextIconShowsOnRequestAndOpensTheApp() throws Exception {
        Widgets widgets = place("BLOCK_TEXT", w -> {
            w.getWidgetFeature().setChatContent("喝水");
            w.getWidgetFeature().setAppPkgName("com.example.water");
        });
        assertEquals("喝水", text(widgets, R.id.text_widget));
        assertTrue(shown(widgets, R.id.photo_open_apps));
        assertOpensApp(tap(widgets, R.id.photo_open_apps), "com.example.water");
        assertOpensEditor(tap(widgets, R.id.plug_open_timetable));

        // setImgShow(1) is the setting that hides the app icon.
        Widgets noIcon = place("BLOCK_TEXT", w -> w.getWidgetStyle().setImgShow(1));
        assertFalse(shown(noIcon, R.id.photo_open_apps));
        // Its circle goes with it.
        assertNotEquals(Color.parseColor("#80CBC4"), drawnColour(noIcon, R.id.layout_chat_root1));
    }

    @Test
    public void noteAndMarqueeCardsShowTheirTextAndEditItOnATap() throws Exception {
        Widgets note = place("NOTE", w -> w.getWidgetFeature().setChatContent("周五交报告"));
        assertEquals("周五交报告", text(note, R.id.w_chat_content));
        // On the note the bubble opens the editor; on the marquee it is the root.
        assertOpensEditor(tap(note, R.id.layout_bubble));

        Widgets marquee = place("MARQUEE", w -> w.getWidgetFeature().setChatContent("一行滚动的字"));
        assertEquals("一行滚动的字", text(marquee, R.id.text));
        assertOpensEditor(tap(marquee, R.id.root));
    }
}
