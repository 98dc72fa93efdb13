/*
 * Opens WidgetDesignActivity in one of two ways: by double-tapping a placed widget through Widgets
 * and Screens, or directly with a stored AppWidget as the "AW_PROVIDER_WIDGET_DATA" extra. It
 * picks pages by id through the tab layout and checks that each row writes the widget's stored
 * style or feature and redraws both the placed widget and the preview. The designer helper saves
 * the style and feature before building the activity, and stored reloads the row the designer last
 * opened through WidgetDesignActivity.instance. Native graphics mode and the fixed xhdpi screen
 * give real bitmap pixels and fixed px and sp sizes for the drawing checks.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.host.Host;
import com.example.raccoon.dialogwidget.host.Screens;
import com.example.raccoon.dialogwidget.host.Widgets;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.function.Consumer;

import unnamed.CropConstants;

import unnamed.DesignPage;
import unnamed.PageProvider;
import unnamed.WidgetKind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The designer opened by a double tap on a placed widget; its rows write the style and redraw the widget. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WidgetDesignActivityTest {

    private static WidgetDesignActivity open(Widgets widgets, Screens screens) throws Exception {
        // Two taps on the widget's card layout count as the double tap that starts the designer.
        widgets.tap(R.id.card_layout, 2);
        WidgetDesignActivity designer = (WidgetDesignActivity) screens.follow();
        // Returned only once the preview container holds its single widget preview.
        assertTrue(Host.settle(() -> designer.previewContainer.getChildCount() == 1));
        return designer;
    }

    /** The designer's page with this id, shown as the user would by choosing its tab. */
    private static View page(WidgetDesignActivity designer, int id) {
        for (int i = 0; i < designer.pages.length; i++) {
            // Pages are found by id rather than by position, since each kind has its own set and
            // order of pages.
            if (designer.pages[i].id == id) {
                ((TabLayout) designer.findViewById(R.id.tab_layout)).getTabAt(i).select();
                // Selecting the tab shows the page as a user would, and settling lets it create
                // its view before requireView.
                Host.settle();
                return designer.pages[i].requireView();
            }
        }
        throw new AssertionError("no page " + id);
    }

    private static String tabs(WidgetDesignActivity designer) {
        TabLayout tabs = designer.findViewById(R.id.tab_layout);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            out.append(tabs.getTabAt(i).getText()).append(' ');
        }
        // Tab titles joined by single spaces, with the trailing space trimmed.
        return out.toString().trim();
    }

    @Test
    public void doubleTapOpensTheKindsPagesAndAToggleRedrawsTheWidgetAndStays() throws Exception {
        Widgets widgets = new Widgets("TEXT");
        Screens screens = new Screens();
        WidgetDesignActivity designer = open(widgets, screens);
        // The designer's instance is the widget that was tapped.
        assertEquals(widgets.widget().getId(), WidgetDesignActivity.instance.getId());
        // TextSettings: WeatherSettings' pages, in its order, without the weather city.
        assertEquals("颜色 字体 头像 排版 点击", tabs(designer));
        // Before any change, the widget's root LinearLayout is horizontal.
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) widgets.view()).getOrientation());

        // Direction "上" (3): the bubble moves below the avatar.
        View layout = page(designer, 3);
        // Direction buttons are found by their number as a tag.
        layout.findViewWithTag("3").performClick();
        assertEquals(3, widgets.widget().getWidgetStyle().getDirection());
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) widgets.view()).getOrientation());

        // Opened again, the designer shows what was saved.
        designer.finish();
        // Moves Screens past the finished designer before the next double tap.
        screens.follow();
        designer = open(widgets, screens);
        assertTrue(((MaterialButton) page(designer, 3).findViewWithTag("3")).isChecked());
    }

    @Test
    public void fontSizeIsSavedWhenTheSeekBarIsLetGo() throws Exception {
        Widgets widgets = new Widgets("TEXT");
        WidgetDesignActivity designer = open(widgets, new Screens());
        View font = page(designer, 1);
        // The first seek bar of the font page is the size (FontSizeItem).
        SeekBar bar = Host.find(font, SeekBar.class);
        // Progress 12 is expected to save size 20, an offset of 8, while the size stays at its
        // default of 14 until release.
        bar.setProgress(12);
        // Dragging shows the size; nothing is saved before the thumb is let go.
        assertEquals(14, widgets.widget().getWidgetStyle().getFontSize());
        // Calls the listener's stop callback directly, as happens when the thumb is released.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);

        assertEquals(20, widgets.widget().getWidgetStyle().getFontSize());
        TextView text = widgets.view().findViewById(R.id.text_content);
        // 20sp converted to px on the xhdpi screen, within 0.01.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, text.getResources().getDisplayMetrics()),
                text.getTextSize(), 0.01f);
    }

    @Test
    public void bubbleColourCodeIsCheckedThenSavedAndDrawn() throws Exception {
        Widgets widgets = new Widgets("TEXT");
        WidgetDesignActivity designer = open(widgets, new Screens());
        page(designer, 0).findViewById(R.id.fill_color_trigger).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText code = dialog.findViewById(R.id.edit_color);
        // The dialog opens with the stored bubble colour as its text.
        assertEquals(widgets.widget().getWidgetStyle().getBubbleColor(), code.getText().toString());

        // A two-digit code is refused: the dialog stays open and the stored colour keeps its
        // default.
        code.setText("#12");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("#e0f2f1", widgets.widget().getWidgetStyle().getBubbleColor());

        // An eight-digit code with alpha FF is accepted and closes the dialog.
        code.setText("#FF3F51B5");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("#FF3F51B5", widgets.widget().getWidgetStyle().getBubbleColor());
        Bitmap bubble = ((BitmapDrawable) ((ImageView) widgets.view().findViewById(R.id.widget_bubble)).getDrawable()).getBitmap();
        // The centre pixel of the drawn bubble bitmap must equal the chosen colour, which relies
        // on native graphics.
        assertEquals(Color.parseColor("#FF3F51B5"), bubble.getPixel(bubble.getWidth() / 2, bubble.getHeight() / 2));
    }

    @Test
    public void counterButtonPageHidesTheButtonOnTheWidgetAndInThePreview() throws Exception {
        Widgets widgets = new Widgets("BLOCK_COUNT_TOOL");
        // For this kind, the double tap goes to its plug_open_timetable view instead of the card
        // layout.
        widgets.tap(R.id.plug_open_timetable, 2);
        WidgetDesignActivity designer = (WidgetDesignActivity) new Screens().follow();
        // Waits until the preview shows its add button, so the later GONE is a real change.
        assertTrue(Host.settle(() -> designer.previewContainer.getChildCount() == 1
                && designer.previewContainer.findViewById(R.id.count_add).getVisibility() == View.VISIBLE));
        // Page 14's canNotUseBtn hides count_add on the placed widget at once, and in the preview
        // after settling.
        page(designer, 14).findViewById(R.id.canNotUseBtn).performClick();
        assertEquals(View.GONE, widgets.view().findViewById(R.id.count_add).getVisibility());
        assertTrue(Host.settle(() -> designer.previewContainer.getChildCount() == 1
                && designer.previewContainer.findViewById(R.id.count_add).getVisibility() == View.GONE));
    }

    @Test
    public void appPickedForTheAvatarComesBackThroughThePage() throws Exception {
        // Puts "Notes" on the device so the picker has a row to tap.
        AppListActivityTest.installLauncherApp("com.example.notes", "Notes");
        Widgets widgets = new Widgets("TEXT");
        Screens screens = new Screens();
        WidgetDesignActivity designer = open(widgets, screens);
        page(designer, 16).findViewById(R.id.id_widget_tv_choose_app).performClick();
        Activity picker = screens.follow();
        assertTrue(picker instanceof AppListActivity);
        RecyclerView list = picker.findViewById(R.id.rv_app_list);
        // Laid out by hand so the picker's rows exist as children.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();

        // The result comes back to the same designer, which stores the package in the widget's
        // feature.
        assertSame(designer, screens.follow());
        assertEquals("com.example.notes", widgets.widget().getWidgetFeature().getAppPkgName());
    }

    /** The designer of a placed widget of this kind, stored as the given step sets it. */
    private static WidgetDesignActivity designer(WidgetKind kind, Consumer<AppWidget> set) throws Exception {
        // A placed widget of the kind, whose style and feature the step changes in memory.
        AppWidget widget = new Widgets(kind.name()).widget();
        set.accept(widget);
        // Both rows are written by their ids, so the designer and stored() see the changed values.
        widget.getWidgetStyle().update(widget.getWidgetStyle().getId());
        widget.getWidgetFeature().update(widget.getWidgetFeature().getId());
        // Starting with the widget as the extra skips the double tap.
        return Robolectric.buildActivity(WidgetDesignActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WidgetDesignActivity.class).putExtra("AW_PROVIDER_WIDGET_DATA", widget)).setup().get();
    }

    private static AppWidget stored() {
        // Reloaded eagerly so getWidgetStyle and getWidgetFeature return the stored rows.
        return LitePal.find(AppWidget.class, WidgetDesignActivity.instance.getId(), true);
    }

    @Test
    public void notificationIconColourKeepsTheBackgroundImage() throws Exception {
        WidgetDesignActivity designer = designer(WidgetKind.NOTIFICATION_BOX, w -> w.getWidgetStyle().setImgBgPath("/sdcard/bg.png"));
        // The second child of the icon_color group, whose tag is the colour it stores.
        View swatch = ((ViewGroup) page(designer, 14).findViewById(R.id.icon_color)).getChildAt(1);
        swatch.performClick();
        assertEquals(swatch.getTag(), stored().getWidgetStyle().getNotificationIconColor());
        // Picking an icon colour must leave the background image path as it was set.
        assertEquals("/sdcard/bg.png", stored().getWidgetStyle().getImgBgPath());
    }

    @Test
    public void shapeGravityIsSavedInTheDayTheme() throws Exception {
        WidgetDesignActivity designer = designer(WidgetKind.ONE, w -> { });
        ((MaterialButtonToggleGroup) page(designer, 27).findViewById(R.id.shape_gravit_toggle)).check(R.id.right);
        // The right button of page 27's toggle is expected to store gravity 1.
        assertEquals(1, stored().getWidgetStyle().getShapeGravity());
    }

    @Test
    public void randomRangeIsSavedOnlyWhenBothFieldsAreNumbers() throws Exception {
        WidgetDesignActivity designer = designer(WidgetKind.BLOCK_RANDOM, w -> w.getWidgetFeature().setRandomEnd(6));
        View row = page(designer, 0).findViewById(R.id.feat_v);
        row.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.val1)).setText("-");
        // A lone minus sign is not an integer, so the toast appears and the end stays at the 6 set
        // up above.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
        assertEquals("请填写整数", ShadowToast.getTextOfLatestToast());
        assertEquals(6, stored().getWidgetFeature().getRandomEnd());

        row.performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.val1)).setText("-3");
        ((EditText) dialog.findViewById(R.id.val2)).setText("3");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
        // A negative start is accepted when both fields are filled.
        assertEquals(-3, stored().getWidgetFeature().getRandomStart());
        assertEquals(3, stored().getWidgetFeature().getRandomEnd());
    }

    /** The picture lists of the avatar pages: a row used again for a file that does not decode shows nothing of the last one. */
    @Test
    public void aPictureRowUsedAgainKeepsNothingOfItsLastFile() throws Exception {
        for (WidgetKind kind : new WidgetKind[]{WidgetKind.TEXT, WidgetKind.CHAT}) {
            // TEXT reads PICKER_DIR and CHAT reads AVATAR_DIR.
            File dir = new File(kind == WidgetKind.TEXT ? CropConstants.PICKER_DIR : CropConstants.AVATAR_DIR);
            dir.mkdirs();
            // The folder is emptied so only the two files below are listed.
            for (File old : dir.listFiles()) {
                old.delete();
            }
            try (FileOutputStream out = new FileOutputStream(new File(dir, "a.png"))) {
                // a.png is an 8 by 8 PNG that decodes; b.png holds three bytes that do not.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Files.write(new File(dir, "b.png").toPath(), new byte[]{1, 2, 3});
            // Page 8 is the avatar page whose picture list is checked.
            RecyclerView list = Host.find(page(designer(kind, w -> { }), 8), RecyclerView.class);
            RecyclerView.Adapter adapter = list.getAdapter();
            // The position of the picture, once the files are read.
            assertTrue(kind.name(), Host.settle(() -> shows(adapter, adapter.createViewHolder(list, 0), 0)
                    || shows(adapter, adapter.createViewHolder(list, 0), 1)));
            // listFiles gives no fixed order, so the position of the decodable file is found
            // first.
            int picture = shows(adapter, adapter.createViewHolder(list, 0), 0) ? 0 : 1;
            // A fresh row is bound to the picture and then to the other position, as a recycled
            // row would be.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
            assertTrue(kind.name(), shows(adapter, row, picture));
            // After binding the undecodable file, the row must show no drawable and have no click
            // listener.
            assertFalse(kind.name(), shows(adapter, row, 1 - picture));
        }
    }

    /** Binds the row to this position: whether it then shows a picture that a tap applies. */
    @SuppressWarnings("unchecked")
    private static boolean shows(RecyclerView.Adapter adapter, RecyclerView.ViewHolder row, int position) {
        adapter.bindViewHolder(row, position);
        ImageView image = Host.find(row.itemView, ImageView.class);
        // Any drawable, or a click listener on the image or the row, counts as showing a picture.
        return image.getDrawable() != null || image.hasOnClickListeners() || row.itemView.hasOnClickListeners();
    }

    @Test
    public void everyKindsDesignerBuildsAllItsPages() throws Exception {
        for (WidgetKind kind : WidgetKind.values()) {
            // Kinds without a settings class have no designer and are skipped.
            if (kind.settingsClass == null) {
                continue;
            }
            AppWidget widget = new AppWidget();
            widget.setTypeId(kind.typeId);
            // A fresh widget saved with only the type id, so every page is built from defaults.
            widget.save();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), WidgetDesignActivity.class)
                    .putExtra("AW_PROVIDER_WIDGET_DATA", widget);
            WidgetDesignActivity designer = Robolectric.buildActivity(WidgetDesignActivity.class, intent).setup().get();
            // The expected count comes from a new instance of the kind's settings class, built for
            // the same designer and widget.
            int pages = ((PageProvider) kind.settingsClass.newInstance()).createPages(designer, widget).length;
            assertEquals(kind.name(), pages, designer.pages.length);
            for (DesignPage page : designer.pages) {
                // Each page must have put at least one view into its container.
                assertTrue(kind.name() + " page " + page.id, page.container.getChildCount() > 0);
            }
            // Finished before the next kind, since the loop builds a new designer for each kind.
            designer.finish();
        }
    }
}
