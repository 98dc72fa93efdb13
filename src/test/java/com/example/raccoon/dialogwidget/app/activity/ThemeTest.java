/*
 * Drives ThemeActivity's preference rows through their input and list dialogs. It then checks the
 * "theme" preference file, the preview's background and text colour, the placed widgets' stored
 * styles and the clipboard. type enters text and presses a button, and returns the dialog so the
 * caller can see whether bad input left it open. Colours, alpha, font colour and radius are stored
 * and redrawn, and applying the theme rewrites only placed widgets. An export framed by "!@#" and
 * "^&*" imports back, while an import with a radius the list lacks changes nothing.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.host.Host;
import com.example.raccoon.dialogwidget.host.Screens;
import com.example.raccoon.dialogwidget.host.Widgets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ColorUtils;

import static com.example.raccoon.dialogwidget.app.activity.SettingsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The theme screen: bubble and font colour, alpha and radius, applied to every placed widget, exported and imported. */
@RunWith(RobolectricTestRunner.class)
public class ThemeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Opened on the same application, so the test reads exactly what the screen stores.
     */
    private final SharedPreferences theme = app.getSharedPreferences("theme", Context.MODE_PRIVATE);

    private Activity open() throws Exception {
        Activity activity = new Screens().start(new Intent(app, ThemeActivity.class));
        Host.settle();
        return activity;
    }

    /** The dialog on top now. */
    private static AlertDialog dialog() {
        Host.settle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Types into the input dialog on top and presses one of its buttons. */
    private static AlertDialog type(String text, int button) {
        AlertDialog dialog = dialog();
        // Host.find takes the EditText inside the dialog's window, whatever its id.
        Host.find(dialog.getWindow().getDecorView(), EditText.class).setText(text);
        dialog.getButton(button).performClick();
        Host.settle();
        return dialog;
    }

    private static GradientDrawable bubble(Activity activity) {
        // The preview's background is expected to be a GradientDrawable, whose colour and corner
        // radius the tests read.
        return (GradientDrawable) activity.findViewById(R.id.theme_preview).getBackground();
    }

    @Test
    public void coloursAlphaAndRadiusChangeTheStoredThemeAndThePreview() throws Exception {
        Activity activity = open();
        // With nothing stored, the preview shows the default bubble colour.
        assertEquals(Color.parseColor("#e0f2f1"), bubble(activity).getColor().getDefaultColor());

        row(activity, "气泡颜色").performClick();
        // Not a colour: nothing stored, the dialog stays for a correction.
        assertTrue(type("blue-ish", DialogInterface.BUTTON_POSITIVE).isShowing());
        // Read with the default as fallback, so getting the default back shows nothing was
        // written.
        assertEquals("#e0f2f1", theme.getString("theme_color_btn", "#e0f2f1"));
        // A valid code closes the dialog and is stored as typed.
        assertTrue(!type("#ff5722", DialogInterface.BUTTON_POSITIVE).isShowing());
        assertEquals("#ff5722", theme.getString("theme_color_btn", null));

        // The alpha goes into the stored bubble colour.
        row(activity, "气泡透明度（0～255）").performClick();
        type("128", DialogInterface.BUTTON_POSITIVE);
        String bubbleColor = theme.getString("theme_color_btn", null);
        // 128 replaces only the alpha of the stored bubble colour, and the preview is drawn from
        // the resulting code.
        assertEquals(128, ColorUtils.getAlpha(bubbleColor));
        assertEquals(Color.parseColor(bubbleColor), bubble(activity).getColor().getDefaultColor());
        // More digits than a number holds: out of range, nothing stored.
        row(activity, "气泡透明度（0～255）").performClick();
        // The dialog stays open with the range toast, and the colour with alpha 128 is kept.
        assertTrue(type("99999999999", DialogInterface.BUTTON_POSITIVE).isShowing());
        assertEquals("透明度值在 0 ～ 255 之间", ShadowToast.getTextOfLatestToast());
        assertEquals(bubbleColor, theme.getString("theme_color_btn", null));

        row(activity, "字体颜色").performClick();
        type("#000000", DialogInterface.BUTTON_POSITIVE);
        // The black font colour reaches the preview's text at once.
        assertEquals(Color.BLACK, ((TextView) activity.findViewById(R.id.theme_preview)).getCurrentTextColor());

        // The radius list: the choice is stored in the theme's file and the preview drawn with it.
        row(activity, "圆角").performClick();
        // Clicks the list entry at position 3, which the test expects to be 12dp.
        dialog().getListView().performItemClick(null, 3, 3);
        Host.settle();
        assertEquals("12dp", theme.getString("theme_r_btn", null));
        // The preview's corner radius is 12dp converted to pixels, within half a pixel.
        assertEquals(ColorUtils.dpToPx(activity, 12), bubble(activity).getCornerRadius(), 0.5f);
    }

    @Test
    public void appliedThemeRecoloursEveryPlacedWidget() throws Exception {
        // One placed TEXT widget; the row with id 9999 below exists only in the database.
        Widgets placed = new Widgets("TEXT");
        AppWidget removed = new AppWidget();
        removed.setAppWidgetId(9999);
        removed.save();
        // commit rather than apply, so the values are written before the screen reads them.
        theme.edit().putString("theme_color_btn", "#80ff5722").putString("theme_font_color_btn", "#000000")
                .putString("theme_r_btn", "8dp").commit();

        Activity activity = open();
        row(activity, "应用到所有小部件").performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The toast counts one widget, so the stored row with no placed widget is left out.
        assertTrue(Host.settle(() -> "已应用到1个小部件".equals(ShadowToast.getTextOfLatestToast())));

        WidgetStyle style = placed.widget().getWidgetStyle();
        assertEquals("#80ff5722", style.getBubbleColor());
        assertEquals("#000000", style.getFontColor());
        // The "8dp" entry is stored in the style as the number 8.
        assertEquals(8, style.getRoundRadius());
        // The true argument loads the associated style eagerly, so getWidgetStyle returns the
        // stored one.
        WidgetStyle untouched = LitePal.where("appWidgetId = ?", "9999").findFirst(AppWidget.class, true).getWidgetStyle();
        // Still the default colour of a fresh WidgetStyle.
        assertEquals(new WidgetStyle().getBubbleColor(), untouched.getBubbleColor());
    }

    @Test
    public void anExportedThemeImportsBack() throws Exception {
        theme.edit().putString("theme_name", "晚霞").putString("theme_color_btn", "#ff5722")
                .putString("theme_font_color_btn", "#000000").putString("theme_r_btn", "8dp").commit();
        Activity activity = open();
        // The name's own preference reads and writes the theme's file, as the rest does.
        row(activity, "主题名称").performClick();
        // Prefilled with the name put into the file above.
        assertEquals("晚霞", Host.find(dialog().getWindow().getDecorView(), EditText.class).getText().toString());
        type("晚霞二号", DialogInterface.BUTTON_POSITIVE);
        row(activity, "导出主题").performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        String exported = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The export is text framed by "!@#" and "^&*" that includes the current name.
        assertTrue(exported.startsWith("!@#") && exported.endsWith("^&*") && exported.contains("晚霞二号"));

        // Values that differ from the export, so the later import shows which fields it restored.
        theme.edit().putString("theme_name", "别的").putString("theme_color_btn", "#123456").putString("theme_r_btn", "1dp").commit();
        // A radius the list does not offer (after an end marker that comes first): nothing is imported.
        row(activity, "导入主题").performClick();
        // Prefixing the end marker and changing 8dp to 5dp makes the data invalid; the dialog
        // stays open with the invalid-data toast.
        assertTrue(type("^&*" + exported.replace("8dp", "5dp"), DialogInterface.BUTTON_POSITIVE).isShowing());
        assertEquals("主题配置数据不合法", ShadowToast.getTextOfLatestToast());
        assertEquals("#123456", theme.getString("theme_color_btn", null));
        // From the clipboard, as exported.
        AlertDialog dialog = dialog();
        // The same dialog is reused: first its neutral button, then the positive button to import.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
        assertEquals("晚霞二号", theme.getString("theme_name", null));
        assertEquals("#ff5722", theme.getString("theme_color_btn", null));
        assertEquals("#000000", theme.getString("theme_font_color_btn", null));
        // All four fields come back as exported, including the name changed before the export.
        assertEquals("8dp", theme.getString("theme_r_btn", null));
    }
}
