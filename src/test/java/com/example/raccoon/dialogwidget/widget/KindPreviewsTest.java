/*
 * Builds each kind's sample preview and checks the text it draws.
 */
package com.example.raccoon.dialogwidget.widget;

import android.view.View;

import com.example.raccoon.dialogwidget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.PreviewProvider;
import unnamed.WidgetKind;

import static com.example.raccoon.dialogwidget.widget.KindsHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Each kind's preview class (WidgetKind.previewClass) draws its sample widget as the app shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class KindPreviewsTest {

    static View sample(WidgetKind kind) throws Exception {
        // Also used by KindPreviewsIIITest. The reflection needs a no-argument constructor, and
        // createView with no arguments draws the kind's sample data, not a stored widget.
        return ((PreviewProvider) kind.previewClass.getDeclaredConstructor().newInstance()).createView();
    }

    @Test
    public void samplesShowTheirContent() throws Exception {
        View chip = sample(WidgetKind.CHIP_TEXT);
        assertEquals("木兰生小鸡", text(chip, R.id.chip_content));
        // The chip's icon button must get a background drawable.
        assertNotNull(chip.findViewById(R.id.sw_imageButton).getBackground());
        assertEquals("唧唧复唧唧", text(sample(WidgetKind.BLOCK_TEXT), R.id.text_widget));
        assertEquals("记得买牛奶和面包", text(sample(WidgetKind.NOTE), R.id.w_chat_content));
        assertEquals("我做得最正确的一件事就是买了会话微件会员", text(sample(WidgetKind.ONE), R.id.ww_v1_gravity_left));
        assertEquals("Dialog", text(sample(WidgetKind.P_SITE_LOGO), R.id.site_left_text));
        assertEquals("今天也要开心哦", text(sample(WidgetKind.DORAEMON), R.id.layout_bubble_text));
        assertEquals("7", text(sample(WidgetKind.CHIP_COUNT_TOOL), R.id.chip_content));
        assertEquals("12", text(sample(WidgetKind.BLOCK_COUNT_TOOL), R.id.text_center));
        // The random sample draws anew each time, so only its range of 1 to 100 is checked, not a
        // fixed value.
        int number = Integer.parseInt(text(sample(WidgetKind.BLOCK_RANDOM), R.id.text_center));
        assertTrue(number >= 1 && number <= 100);
        // These kinds only have to yield a view.
        for (WidgetKind kind : new WidgetKind[]{WidgetKind.MARQUEE, WidgetKind.IMAGE, WidgetKind.WEB_VIEW, WidgetKind.BLOCK_BATTERY}) {
            assertNotNull(kind.name(), sample(kind));
        }
    }
}
