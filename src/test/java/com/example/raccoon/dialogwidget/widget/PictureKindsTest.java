/*
 * Tests the picture widget kinds by placing each with a prepared style and feature, then reading
 * the rendered view. picture writes a solid-colour 40×30 PNG into a JUnit temporary folder, so a
 * test can compare the centre pixel of the shown bitmap with that colour. Native graphics mode is
 * used so bitmaps hold real pixels to compare. Taps return the intent they started, or null when
 * the tap opens nothing.
 */
package com.example.raccoon.dialogwidget.widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidget.host.Widgets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static com.example.raccoon.dialogwidget.widget.KindTaps.place;
import static com.example.raccoon.dialogwidget.widget.KindTaps.tap;
import static com.example.raccoon.dialogwidget.widget.KindTaps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The picture kinds: a picture file in the chosen scale, the site logo's two texts, Doraemon's picture and text. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PictureKindsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Each call makes a new uniquely named file that the TemporaryFolder rule deletes after the
     * test; PNG ignores the quality argument of 100.
     */
    private String picture(int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * Casts the drawable to BitmapDrawable, so it works only where the widget set a bitmap. The
     * centre is sampled because it keeps the picture's colour whether the image is centred inside
     * or cropped.
     */
    private static int centrePixel(Widgets widgets, int viewId) {
        Bitmap shown = ((BitmapDrawable) ((ImageView) widgets.view().findViewById(viewId)).getDrawable()).getBitmap();
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    @Test
    public void imageShowsTheFileInItsScaleLayoutAndOpensTheApp() throws Exception {
        String path = picture(Color.RED);
        Widgets fit = place("IMAGE", w -> {
            w.getWidgetStyle().setImgPath(path);
            w.getWidgetFeature().setAppPkgName("com.example.gallery");
        });
        // No scale chosen: centre inside.
        ImageView image = widgetsImage(fit);
        assertEquals(ImageView.ScaleType.CENTER_INSIDE, image.getScaleType());
        assertEquals(Color.RED, centrePixel(fit, R.id.iv_image));
        // Opening the chosen app goes through DrawboardActivity, with the package in its "pkg"
        // extra.
        Intent open = tap(fit, R.id.root);
        assertEquals(DrawboardActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("com.example.gallery", open.getStringExtra("pkg"));

        Widgets crop = place("IMAGE", w -> {
            w.getWidgetStyle().setImgPath(path);
            // The scale is stored as the ScaleType ordinal, and the widget maps it back to the
            // enum when it renders.
            w.getWidgetStyle().setImgScaleType(ImageView.ScaleType.CENTER_CROP.ordinal());
        });
        assertEquals(ImageView.ScaleType.CENTER_CROP, widgetsImage(crop).getScaleType());
        assertEquals(Color.RED, centrePixel(crop, R.id.iv_image));
    }

    private static ImageView widgetsImage(Widgets widgets) {
        return widgets.view().findViewById(R.id.iv_image);
    }

    @Test
    public void siteLogoShowsBothTextsAtTheLogoSize() throws Exception {
        Widgets widgets = place("P_SITE_LOGO", w -> {
            w.getWidgetFeature().setpSiteLeftText("Raccoon");
            w.getWidgetFeature().setpSiteRightText("hub");
            w.getWidgetStyle().setpSiteFontSize(30);
        });
        assertEquals("Raccoon", text(widgets, R.id.site_left_text));
        assertEquals("hub", text(widgets, R.id.site_right_text));
        // The size is stored in sp, so the expected pixel size is 30 × scaledDensity, which is 60
        // px at xhdpi with the default font scale; a 0.5 px tolerance covers rounding.
        float px = 30 * widgets.view().getResources().getDisplayMetrics().scaledDensity;
        assertEquals(px, ((TextView) widgets.view().findViewById(R.id.site_right_text)).getTextSize(), 0.5f);
        // A tap redraws it, and opens nothing.
        assertNull(tap(widgets, R.id.widget_shape));
        assertEquals("Raccoon", text(widgets, R.id.site_left_text));
    }

    @Test
    public void doraemonShowsTheUserPictureAndText() throws Exception {
        String path = picture(Color.GREEN);
        Widgets widgets = place("DORAEMON", w -> {
            w.getWidgetStyle().setImgPath(path);
            w.getWidgetFeature().setChatContent("竹蜻蜓");
        });
        // The user's picture fills the layout_picture view itself, so its centre must be the
        // file's green.
        assertEquals(Color.GREEN, centrePixel(widgets, R.id.layout_picture));
        assertEquals("竹蜻蜓", text(widgets, R.id.layout_bubble_text));
        assertNull(tap(widgets, R.id.widget_shape));
    }
}
