/*
 * Checks the preview providers of the kinds that carry a list, using KindPreviewsTest.sample to
 * build each kind's sample view. The rows helper reads how many items the named list's adapter
 * holds. The last test gives the RSS card preview a stored widget instead of its sample. It checks
 * that the preview reflects the RSS items saved under that widget's feature.
 */
package com.example.raccoon.dialogwidget.widget;

import android.view.View;
import android.widget.AdapterView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.RSSItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.PreviewProvider;
import unnamed.WidgetKind;

import static com.example.raccoon.dialogwidget.widget.KindPreviewsTest.sample;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The previews of the app usage, notification, music, clipboard, goal, quick start, parcel and RSS kinds draw their samples, lists filled. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class KindPreviewsIIITest {

    private static int rows(View preview, int listId) {
        // Counts the adapter's items rather than the laid-out children, so it works on a preview
        // that was never measured. It throws if the id is not an AdapterView.
        return ((AdapterView<?>) preview.findViewById(listId)).getAdapter().getCount();
    }

    @Test
    public void samplesDrawWithTheirListsFilled() throws Exception {
        for (String name : new String[]{"CHIP_USAGE_STATS", "MUSIC", "CHIP_EXPRESS"}) {
            // These three kinds are checked only for yielding a view.
            assertNotNull(name, sample(WidgetKind.valueOf(name)));
        }
        assertEquals(2, rows(sample(WidgetKind.CARD_USAGE_STATS), R.id.CardUsageColumn2));
        assertEquals(2, rows(sample(WidgetKind.NOTIFICATION_BOX), R.id.stack_view_list));
        assertEquals(3, rows(sample(WidgetKind.CLIPBOARD), R.id.item_widget_list));
        assertEquals(2, rows(sample(WidgetKind.TARGET), R.id.target_container));
        assertEquals(3, rows(sample(WidgetKind.QUICK_START), R.id.quick_start_grid));
        assertEquals(2, rows(sample(WidgetKind.EXPRESS_LIST), R.id.api_data_list));
        assertEquals(2, rows(sample(WidgetKind.RSS), R.id.widget_list));
        assertEquals(2, rows(sample(WidgetKind.RSS_CARD), R.id.rss_container));
    }

    @Test
    public void rssCardPreviewOfAWidgetListsItsEntriesOrSaysItIsNotSet() throws Exception {
        AppWidget widget = new AppWidget();
        widget.setTypeId(WidgetKind.RSS_CARD.typeId);
        // Saving gives the widget an id and a feature whose id the RSS items can point to.
        widget.save();
        PreviewProvider preview = (PreviewProvider) WidgetKind.RSS_CARD.previewClass.newInstance();
        // With no items stored, the card still shows one row, its not-set notice.
        assertEquals(1, rows(preview.createView(widget), R.id.rss_container));
        for (int i = 0; i < 3; i++) {
            new RSSItem().setTitle("第" + i + "条").setFeatureId(widget.getWidgetFeature().getId()).save();
        }
        // Three items saved under the feature id replace that notice row with three rows.
        assertEquals(3, rows(preview.createView(widget), R.id.rss_container));
    }
}
