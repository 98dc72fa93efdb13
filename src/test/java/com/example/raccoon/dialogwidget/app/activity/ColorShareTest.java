package com.example.raccoon.dialogwidget.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.app.db.ColorCapture;
import com.example.raccoon.dialogwidget.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A palette shared to the app as a link: dialogwidget://colorshare?data=JSON. */
@RunWith(RobolectricTestRunner.class)
public class ColorShareTest {
    /**
     * A name and five colours under data, the shape the import accepts.
     */
    private static final String PALETTE = "{\"data\":{\"name\":\"Dusk\",\"colors\":"
            + "[\"#FF7043\",\"#FFCCBC\",\"#263238\",\"#FFF3E0\",\"#3E2723\"]}}";

    private static void share(String json) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                new Uri.Builder().scheme("dialogwidget").authority("colorshare").appendQueryParameter("data", json).build());
        Robolectric.buildActivity(ColorShareActivity.class, intent).setup();
    }

    @Test
    public void importsAPaletteOnceAndSaysSo() {
        share(PALETTE);
        assertTrue(Host.settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("「Dusk」已添加到会话微件色库中", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        List<ColorCapture> saved = LitePal.findAll(ColorCapture.class);
        assertEquals(1, saved.size());
        assertEquals("Dusk", saved.get(0).getName());

        // The same colours again: shown, not saved twice.
        share(PALETTE.replace("Dusk", "Dusk again"));
        // A new dialog appears but the row count stays at 1, so the duplicate check goes by
        // colours, not by name.
        assertTrue(Host.settle(() -> ShadowDialog.getLatestDialog() != dialog));
        assertEquals(1, LitePal.findAll(ColorCapture.class).size());
    }

    @Test
    public void rejectsAPaletteOfFourColoursThroughTheTaskErrorPath() {
        share("{\"data\":{\"name\":\"Short\",\"colors\":[\"#FF7043\",\"#FFCCBC\",\"#263238\",\"#FFF3E0\"]}}");
        assertTrue(Host.settle(() -> ShadowToast.getLatestToast() != null));
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertEquals(0, LitePal.findAll(ColorCapture.class).size());
        // null means no dialog was shown at all during this test.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
