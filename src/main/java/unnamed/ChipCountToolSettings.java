/*
 * Adds a counter tab after the four chip tabs that ChipTextSettings builds. It copies that array
 * into one a slot longer and fills the last slot with a tab holding the CountButtonPage item.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

import java.util.Arrays;

/** CHIP_COUNT_TOOL: the chip pages and whether the +1 button shows. */
public class ChipCountToolSettings extends ChipTextSettings {

    @Override
    public DesignPage[] createPages(Context context, AppWidget widget) {
        DesignPage[] pages = super.createPages(context, widget);
        // copyOf pads the new slot with null, so it must be filled before the array is returned.
        DesignPage[] all = Arrays.copyOf(pages, pages.length + 1);
        all[pages.length] = DesignPage.createTitledTab(context, 14, "计数器", new DesignPage.TabContentBuilder() {
            @Override
            public void buildContent(ViewGroup container, DesignPage.TabGroup tab) {
                container.addView(new CountButtonPage(tab).createView());
            }
        });
        return all;
    }
}
