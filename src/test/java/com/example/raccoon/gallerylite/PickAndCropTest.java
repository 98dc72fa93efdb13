/*
 * Drives the whole pick-and-crop path: two solid PNGs in two differently named folders are handed
 * to MediaStoreProvider, GalleryActivity is started through Screens with crop options, a folder
 * and then an image are clicked, and the CropActivity that follows is told to crop. The test then
 * reads the gallery's result code and the path it returns, and decodes that file to check the
 * output size. images() runs before the test to make the files and grant storage permission, and
 * request() builds the intent with the options that both screens get.
 */
package com.example.raccoon.gallerylite;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.example.raccoon.dialogwidget.host.Host;
import com.example.raccoon.dialogwidget.host.MediaStoreProvider;
import com.example.raccoon.dialogwidget.host.Screens;
import com.example.raccoon.gallerylite.activity.CropActivity;
import com.example.raccoon.gallerylite.activity.GalleryActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.CropOptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics make the written PNGs and the saved crop real images that BitmapFactory can
 * decode.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickAndCropTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set again before each test by images(), so no state carries over between tests.
     */
    private File wide;
    private File tall;

    @Before
    public void images() throws IOException {
        // Each image sits in its own folder, so the folder list has more than one entry to filter
        // by; the counts of 2 asserted below rest on this layout.
        wide = image(new File(folder.newFolder("Camera"), "wide.png"), 600, 400);
        tall = image(new File(folder.newFolder("Pictures"), "tall.png"), 300, 500);
        // The permission is granted up front so that any check for it passes without a dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static File image(File file, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // One solid colour is enough here; only sizes are checked, and the two images differ in
        // shape (600 x 400 and 300 x 500).
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private Intent request(Class<? extends Activity> cls, boolean ratio) {
        CropOptions options = new CropOptions();
        options.ratio = ratio;
        // A fixed output of 180 x 180 is asked for, so the saved file must be 180 x 180 whichever
        // image and frame were used.
        options.outputWidth = 180;
        options.outputHeight = 180;
        // The crops go under the temporary folder, so they are deleted with it after the test.
        options.saveDir = new File(folder.getRoot(), "crops").getAbsolutePath();
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("CROP_CONFIG_KEY", options);
    }

    @Test
    public void pickInGalleryCropAndGetThePathBack() throws Exception {
        MediaStoreProvider.install(wide, tall);
        Screens screens = new Screens();
        GalleryActivity gallery = (GalleryActivity) screens.start(request(GalleryActivity.class, true));
        // The adapters are filled only after loading, so the test waits and asserts that the wait
        // succeeded before reading their counts.
        assertTrue(Host.settle(() -> gallery.imageAdapter != null && gallery.dirAdapter != null));
        assertEquals(2, gallery.imageAdapter.getCount());
        assertEquals(2, gallery.dirAdapter.getCount());

        // The folder filter narrows the grid to one folder.
        gallery.dirListView.performItemClick(null, 1, 1);
        // After the filter the grid holds only the one image from that folder.
        assertTrue(Host.settle(() -> gallery.imageAdapter.getCount() == 1));

        gallery.gridView.performItemClick(null, 0, 0);
        // The grid click is expected to start CropActivity, which follow() returns as the next
        // screen.
        CropActivity crop = (CropActivity) screens.follow();
        assertTrue(Host.settle(() -> crop.bitmap != null));
        Host.chooseMenuItem(crop, R.id.action_crop);
        // Cropping closes the cropper, and the gallery's result is read only after that.
        assertTrue(Host.settle(crop::isFinishing));
        screens.follow();

        // The exact result code the gallery must set; changing it in the activity breaks this
        // assertion.
        assertEquals(329, shadowOf(gallery).getResultCode());
        String path = shadowOf(gallery).getResultIntent().getStringExtra("INTENT_CROP_FILE_PATH");
        // decodeFile gives null when the file is missing or is not an image, so assertNotNull
        // proves a real picture was written at the returned path.
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertNotNull(saved);
        assertEquals(180, saved.getWidth());
        assertEquals(180, saved.getHeight());
    }
}
