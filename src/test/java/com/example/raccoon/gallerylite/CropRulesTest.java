/*
 * Runs CropActivity under Robolectric on a generated two-colour PNG and checks the crop frame it
 * offers with and without a fixed ratio, the rotate, mirror and reset menu actions, and what
 * happens when the image path does not exist. Every test follows the same order: halves() writes
 * the image into this test's temporary folder, open() starts the activity on it and waits, then
 * the test acts on the activity's cropImageView or menu and reads back crop.bitmap or the cropped
 * bitmap.
 */
package com.example.raccoon.gallerylite;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.example.raccoon.dialogwidget.host.Host;
import com.example.raccoon.gallerylite.activity.CropActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.CropOptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Native graphics are needed so that the PNG written by compress decodes back into real pixels;
 * the size and colour assertions below read those pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropRulesTest {
    /**
     * JUnit gives each test a fresh folder and deletes it afterwards, so the image files never
     * outlive one test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A 600 x 400 image, red on its left half and blue on its right half. */
    private String halves() throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 600; x++) {
            for (int y = 0; y < 400; y++) {
                // The split at x = 300 makes pixel (0, 0) red and pixel (599, 0) blue, so the
                // colour at (0, 0) tells whether the image has been mirrored.
                bitmap.setPixel(x, y, x < 300 ? Color.RED : Color.BLUE);
            }
        }
        // newFile throws if the name already exists, so halves() can run only once per test.
        File file = folder.newFile("halves.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the exact RED and BLUE values survive the round trip; the
            // quality argument of 100 does not matter for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private CropActivity open(String path, boolean ratio) {
        CropOptions options = new CropOptions();
        options.ratio = ratio;
        // Putting CropOptions as an extra requires it to be Serializable or Parcelable; the two
        // extra names are the keys the activity is handed its options and image path under.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class)
                .putExtra("CROP_CONFIG_KEY", options).putExtra("INTENT_IMAGE_PATH", path);
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        // The activity may still be loading after setup, so this waits for either outcome: a
        // loaded bitmap, or the activity closing itself on a bad path, as in
        // aMissingImageClosesTheCropper.
        Host.settle(() -> crop.bitmap != null || crop.isFinishing());
        return crop;
    }

    @Test
    public void fixedRatioCropsASquareAndFreeCropKeepsTheWholeImage() throws IOException {
        String path = halves();
        Bitmap square = open(path, true).cropImageView.getCropBitmap();
        // With ratio on and no ratioX or ratioY set here, the crop comes out square.
        assertEquals(square.getWidth(), square.getHeight());
        // 4:3 on this 3:2 image: the crop keeps the image's height, not its width.
        CropActivity fourThree = open(path, true);
        fourThree.cropImageView.ratioX = 4;
        fourThree.cropImageView.ratioY = 3;
        // setRatio(true) is called after ratioX and ratioY are changed, so the frame is rebuilt
        // with 4:3.
        fourThree.cropImageView.setRatio(true);
        Bitmap crop = fourThree.cropImageView.getCropBitmap();
        // Worked example for the 600 x 400 image: the full height of 400 gives a width of 400 * 4
        // / 3 = 533.3, which fits in 600, so height is the limit; the delta of 1 allows for
        // rounding to whole pixels.
        assertEquals(fourThree.bitmap.getHeight(), crop.getHeight(), 1);
        // 533 / 400 = 1.3325, inside 0.01 of 1.3333.
        assertEquals(4f / 3, (float) crop.getWidth() / crop.getHeight(), 0.01f);

        CropActivity free = open(path, false);
        Bitmap whole = free.cropImageView.getCropBitmap();
        assertEquals(free.bitmap.getWidth(), whole.getWidth());
        assertEquals(free.bitmap.getHeight(), whole.getHeight());
        // This check keeps a free crop from passing by accident: a 600 x 400 whole image cannot be
        // square.
        assertNotEquals(whole.getWidth(), whole.getHeight());
    }

    @Test
    public void rotateTurnsMirrorFlipsAndResetRestores() throws IOException {
        CropActivity crop = open(halves(), false);
        // Sizes are captured before any action so each later step can be compared with the
        // original.
        int width = crop.bitmap.getWidth();
        int height = crop.bitmap.getHeight();

        Host.chooseMenuItem(crop, R.id.rotate_btn);
        // A quarter turn swaps the sides: 600 x 400 becomes 400 x 600.
        Host.settle(() -> crop.bitmap.getWidth() == height);
        assertEquals(height, crop.bitmap.getWidth());
        assertEquals(width, crop.bitmap.getHeight());

        Host.chooseMenuItem(crop, R.id.reset_btn);
        Host.settle(() -> crop.bitmap.getWidth() == width);
        // Checking a pixel as well as the width shows that reset restores the image itself, not
        // only its size.
        assertEquals(Color.RED, crop.bitmap.getPixel(0, 0));

        Host.chooseMenuItem(crop, R.id.h_rotate_btn);
        // A horizontal mirror moves the blue right half to x = 0 while the width stays 600.
        Host.settle(() -> crop.bitmap.getPixel(0, 0) == Color.BLUE);
        assertEquals(Color.BLUE, crop.bitmap.getPixel(0, 0));
        assertEquals(width, crop.bitmap.getWidth());
    }

    @Test
    public void aMissingImageClosesTheCropper() {
        // The name is never created in the folder, so loading fails.
        CropActivity crop = open(new File(folder.getRoot(), "gone.png").getAbsolutePath(), true);
        assertTrue(crop.isFinishing());
        // The toast text must match exactly; changing the message in the activity breaks this
        // assertion.
        assertEquals("加载图片异常", ShadowToast.getTextOfLatestToast());
    }
}
