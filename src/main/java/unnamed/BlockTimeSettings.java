/*
 * Appends one titled time tab to the battery block's pages. Top to bottom, it holds the custom
 * text, date, time, day count and progress style items. It passes 28, the same int that
 * BlockClockSettings gives its time tab.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

import java.util.Arrays;

/** BLOCK_TIME: the block pages, the header text, the target date, the span in days and the progress bar's colour. */
public class BlockTimeSettings extends BlockBatterySettings {

    @Override
    public DesignPage[] createPages(Context context, AppWidget widget) {
        DesignPage[] pages = super.createPages(context, widget);
        // One extra slot, so with the parent's two pages the time tab becomes the third page.
        DesignPage[] all = Arrays.copyOf(pages, pages.length + 1);
        all[pages.length] = DesignPage.createTitledTab(context, 28, "时间", new DesignPage.TabContentBuilder() {
            @Override
            public void buildContent(ViewGroup container, DesignPage.TabGroup tab) {
                container.addView(new CustomTextItem(tab).createView());
                container.addView(new DateSettingItem(tab).createView());
                container.addView(new TimeSettingItem(tab).createView());
                container.addView(new DayCountItem(tab).createView());
                container.addView(new ProgressStyleItem(tab).createView());
            }
        });
        return all;
    }
}
