/*
 * Adds a titled time tab holding the clock format item after the battery block's pages, reusing
 * the parent's array through a copy.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

import java.util.Arrays;

/** BLOCK_CLOCK: the block pages and the clock format. */
public class BlockClockSettings extends BlockBatterySettings {

    @Override
    public DesignPage[] createPages(Context context, AppWidget widget) {
        DesignPage[] pages = super.createPages(context, widget);
        // copyOf keeps the parent's pages in order and leaves one null slot at the end, which the
        // next line fills; with the parent's two pages the result has three.
        DesignPage[] all = Arrays.copyOf(pages, pages.length + 1);
        all[pages.length] = DesignPage.createTitledTab(context, 28, "时间", new DesignPage.TabContentBuilder() {
            @Override
            public void buildContent(ViewGroup container, DesignPage.TabGroup tab) {
                container.addView(new ClockFormatItem(tab).createView());
            }
        });
        return all;
    }
}
