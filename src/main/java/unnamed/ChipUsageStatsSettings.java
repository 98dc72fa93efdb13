/*
 * Appends a statistics tab to the four chip tabs of ChipTextSettings. The tab holds an app picker,
 * an icon-pack picker and a rule help item, in that order, and goes in the extra slot of a copied
 * array.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

import java.util.Arrays;

/** CHIP_USAGE_STATS: the chip pages, the app counted (or all), the icon pack and the text's expression. */
public class ChipUsageStatsSettings extends ChipTextSettings {

    @Override
    public DesignPage[] createPages(Context context, AppWidget widget) {
        DesignPage[] pages = super.createPages(context, widget);
        DesignPage[] all = Arrays.copyOf(pages, pages.length + 1);
        // Index 14 is also the value the counter tool's tab uses; it is passed through to
        // createTitledTab as it is.
        all[pages.length] = DesignPage.createTitledTab(context, 14, "统计", new DesignPage.TabContentBuilder() {
            @Override
            public void buildContent(ViewGroup container, DesignPage.TabGroup tab) {
                container.addView(new UsageAppPickerItem(tab).createView());
                container.addView(new IconPackPicker(tab).createView());
                container.addView(new RuleHelpItem(tab).createView());
            }
        });
        return all;
    }
}
