/*
 * Checks the Material colour grid in its two uses. When started for a fragment, a tap finishes the
 * palette, and the fragment's onActivityResult gets request code 1268, result code 41 and the
 * colour under "COLOR_CODE_INTENT_KEY". When started on its own through openPalette, a tap copies
 * the code to the clipboard and the palette stays open. Screens carries each launch from one
 * activity to the next, and the result reaches the fragment only after the palette finishes and
 * the host is followed again.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.host.Host;
import com.example.raccoon.dialogwidget.host.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Material palette that the colour pages open for 1268, and the theme screen opens to copy from. */
@RunWith(RobolectricTestRunner.class)
public class MdColorTest {

    /** A colour page: it opens the palette and keeps what comes back. */
    public static class Page extends Fragment {
        int requestCode;
        int resultCode;
        String color;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            // data is read without a null check, so the palette's result must carry an intent.
            this.color = data.getStringExtra("COLOR_CODE_INTENT_KEY");
        }
    }

    private static void tap(Activity palette, int position) {
        RecyclerView grid = palette.findViewById(R.id.rv_md_color);
        // Waits until the grid has bound more rows than the position, so getChildAt(position) is
        // not null.
        assertTrue(Host.settle(() -> grid.getChildCount() > position));
        grid.getChildAt(position).performClick();
    }

    @Test
    public void returnsThePickedColourToThePage() throws Exception {
        Screens screens = new Screens();
        FragmentActivity host = (FragmentActivity) screens.start(new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
        Page page = new Page();
        // commitNow attaches the page at once, so it can start the palette on the next line.
        host.getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();

        MdColorActivity.start(page);
        Activity palette = screens.follow();
        tap(palette, 5);  // Red 500
        assertTrue(palette.isFinishing());
        // Returning to the host delivers the palette's result to the page.
        screens.follow();
        assertEquals(1268, page.requestCode);
        assertEquals(41, page.resultCode);
        assertEquals("#F44336", page.color);
    }

    @Test
    public void openedOnItsOwnATapCopiesTheCode() {
        MdColorActivity.openPalette();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity palette = Robolectric.buildActivity(MdColorActivity.class, started).setup().get();
        tap(palette, 0);
        // Opened without a page, the palette copies the tapped colour and stays open.
        assertFalse(palette.isFinishing());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("#FFEBEE", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
