/*
 * Tests the counter and random-number widget kinds end to end. Each test places a widget through
 * KindTaps.place with its feature preset, taps its views through the click service, and reads the
 * redrawn text. The draws helper skips placement. It builds BlockRandomView many times over one
 * unsaved AppWidget and collects every number the range produces.
 */
package com.example.raccoon.dialogwidget.widget;

import android.app.Application;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.host.Widgets;
import com.example.raccoon.dialogwidget.widget.blockrandom.BlockRandomView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Set;
import java.util.TreeSet;

import static com.example.raccoon.dialogwidget.widget.KindTaps.place;
import static com.example.raccoon.dialogwidget.widget.KindTaps.shown;
import static com.example.raccoon.dialogwidget.widget.KindTaps.tap;
import static com.example.raccoon.dialogwidget.widget.KindTaps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The counters count on their +1 button, shown as countBtnShow says; the random block draws within its range. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CounterKindsTest {

    @Test
    public void chipCounterButtonAddsOneOtherTapsOnlyRedraw() throws Exception {
        // The empty consumer leaves the feature at its defaults, so the count starts at zero as
        // the next line expects.
        Widgets widgets = place("CHIP_COUNT_TOOL", w -> { });
        assertEquals("0", text(widgets, R.id.chip_content));
        assertTrue(shown(widgets, R.id.count_add));

        // A +1 tap starts no activity, so tap returns null. Two taps take the count from 0 to 2.
        assertNull(tap(widgets, R.id.count_add));
        assertNull(tap(widgets, R.id.count_add));
        assertEquals("2", text(widgets, R.id.chip_content));
        // The stored feature is checked too, so the tap must have changed the data and not only
        // the drawn text.
        assertEquals(2, widgets.widget().getWidgetFeature().getCountNum());

        // A tap elsewhere on the chip redraws it without counting, so the number stays at 2.
        tap(widgets, R.id.chip_return);
        assertEquals("2", text(widgets, R.id.chip_content));
    }

    @Test
    public void blockCounterCountsAndHidesItsButtonOnRequest() throws Exception {
        // The preset of 41 means one tap must give exactly 42.
        Widgets widgets = place("BLOCK_COUNT_TOOL", w -> w.getWidgetFeature().setCountNum(41));
        tap(widgets, R.id.count_add);
        assertEquals("42", text(widgets, R.id.text_center));

        // 1 hides the button (CountButtonPage's "can not use").
        Widgets hidden = place("BLOCK_COUNT_TOOL", w -> w.getWidgetFeature().setCountBtnShow(1));
        // A separate widget is placed for this case, so the first widget's button is not involved.
        assertFalse(shown(hidden, R.id.count_add));
    }

    /** The numbers that many redraws of a random block with this range show. */
    private static Set<Integer> draws(int start, int end, int times) {
        Application app = RuntimeEnvironment.getApplication();
        AppWidget widget = new AppWidget();
        widget.getWidgetFeature().setRandomStart(start);
        widget.getWidgetFeature().setRandomEnd(end);
        // A TreeSet keeps the values sorted, which lets the test take min and max with first() and
        // last().
        Set<Integer> seen = new TreeSet<>();
        for (int i = 0; i < times; i++) {
            // A new view each pass, so every refresh draws a fresh number.
            BlockRandomView view = new BlockRandomView(app, widget);
            view.refresh();
            // The view is inflated with no parent and the centre text is parsed as an int, so any
            // non-numeric text fails the test.
            seen.add(Integer.valueOf(((TextView) view.apply(app, null).findViewById(R.id.text_center)).getText().toString()));
        }
        return seen;
    }

    @Test
    public void randomNumberStaysInItsRangeBothEndsIncluded() {
        // Sixty draws over three values should hit each one. The set must equal {5, 6, 7} exactly,
        // so a 4 or an 8 would also fail.
        assertEquals(Set.of(5, 6, 7), draws(5, 7, 60));
        // Bounds given the wrong way round are swapped.
        assertEquals(Set.of(5, 6, 7), draws(7, 5, 60));
        // Below zero too: -1 to -1 is always -1, never 0.
        assertEquals(Set.of(-1), draws(-1, -1, 5));
        // No range set: 0 to 20.
        Set<Integer> unset = draws(0, 0, 150);
        // More than ten distinct values out of 150 draws shows the numbers really spread over the
        // range instead of sticking to one value.
        assertTrue(unset.size() > 10);
        assertTrue(((TreeSet<Integer>) unset).first() >= 0 && ((TreeSet<Integer>) unset).last() <= 20);
    }

    @Test
    public void randomBlockTitleTapDrawsAgain() throws Exception {
        Widgets widgets = place("BLOCK_RANDOM", w -> {
            w.getWidgetFeature().setRandomStart(1);
            w.getWidgetFeature().setRandomEnd(1000000);
        });
        String first = text(widgets, R.id.text_center);
        // The title tap starts no activity.
        assertNull(tap(widgets, R.id.appwidget_title));
        // Over 1 to 1000000, drawing the same number twice is very unlikely, so changed text shows
        // the tap drew again.
        assertFalse(first.equals(text(widgets, R.id.text_center)));
    }
}
