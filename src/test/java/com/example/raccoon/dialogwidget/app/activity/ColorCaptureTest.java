/*
 * Saves palettes through LitePal, opens ColorCaptureActivity and drives its list. The newest
 * palette is listed first, and a tap on a swatch copies that colour to the clipboard. A tap on the
 * code row finishes with the palette's five colours as the "colors" extra, and a left swipe
 * deletes the stored palette until the empty view appears. open accepts either an adapter or the
 * empty view, so both tests share it, and swipeLeft feeds raw touch events and then advances the
 * main looper long enough for the swipe to finish.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.ColorCapture;
import com.example.raccoon.dialogwidget.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The palette library as the colour pages open it for 843. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ColorCaptureTest {

    private static void palette(String name, String colors) {
        // save() returning true confirms the row reached the database before the activity queries
        // it.
        assertTrue(new ColorCapture().setName(name).setColors(colors).save());
    }

    private static RecyclerView open(ActivityController<ColorCaptureActivity> controller) {
        ColorCaptureActivity activity = controller.setup().get();
        // Accepts either an adapter or a shown empty view, so the helper does not depend on which
        // one the activity sets up for the stored rows.
        assertTrue(Host.settle(() -> activity.recyclerView.getAdapter() != null || activity.emptyView.isShown()));
        return activity.recyclerView;
    }

    @Test
    public void listsNewestFirstCopiesASwatchAndReturnsThePalette() {
        palette("old", "[\"#111111\",\"#222222\",\"#333333\",\"#444444\",\"#555555\"]");
        // Saved second, so it is expected at the top of the list.
        palette("new", "[\"#AA0000\",\"#00BB00\",\"#0000CC\",\"#DDDDDD\",\"#EEEEEE\"]");
        ActivityController<ColorCaptureActivity> controller = Robolectric.buildActivity(ColorCaptureActivity.class);
        RecyclerView list = open(controller);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("new", ((TextView) first.findViewById(R.id.tv_color_name)).getText().toString());

        ViewGroup swatches = first.findViewById(R.id.ll_color_container);
        ((ViewGroup) swatches.getChildAt(1)).getChildAt(0).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The swatch clicked was child 1 of the container, the second colour of "new".
        assertEquals("#00BB00", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        first.findViewById(R.id.tv_color_code).performClick();
        Activity activity = controller.get();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The whole palette comes back in stored order, taken from the saved JSON text.
        assertArrayEquals(new String[]{"#AA0000", "#00BB00", "#0000CC", "#DDDDDD", "#EEEEEE"},
                shadowOf(activity).getResultIntent().getStringArrayExtra("colors"));
    }

    @Test
    public void swipesDeleteUntilTheEmptyViewShowsAndTheMenuShowsHelp() {
        palette("only", "[\"#111111\",\"#222222\",\"#333333\",\"#444444\",\"#555555\"]");
        ActivityController<ColorCaptureActivity> controller = Robolectric.buildActivity(ColorCaptureActivity.class);
        RecyclerView list = open(controller);
        ColorCaptureActivity activity = controller.get();
        assertEquals(View.GONE, activity.emptyView.getVisibility());

        swipeLeft(list, list.getChildAt(0));
        // One swipe removes the only palette from the database as well as from the adapter.
        assertEquals(0, LitePal.findAll(ColorCapture.class).size());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());

        Host.chooseMenuItem(activity, R.id.action_help);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private static void swipeLeft(RecyclerView list, View item) {
        long start = SystemClock.uptimeMillis();
        // Touches the vertical middle of the row, starting 10 px inside the list's right edge.
        float y = item.getTop() + item.getHeight() / 2f;
        float x = list.getWidth() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves, 16 ms apart and each 60 px further left, reach 600 px at 160 ms; the up
            // event at 176 ms ends the drag there.
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 16, MotionEvent.ACTION_MOVE, x - i * 60, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 176, MotionEvent.ACTION_UP, x - 600, y, 0));
        // Two seconds of simulated time let any pending animation and posted work finish before
        // the caller's assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
