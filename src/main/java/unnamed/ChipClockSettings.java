/*
 * Extends the chip text pages with two more at the end. First comes a titled time tab holding the
 * clock format option. Then comes an untitled tab whose item picks the app that a tap on the date
 * area opens.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

import java.util.Arrays;

/** CLIP_CLOCK: the chip pages, the clock format and the app a tap on the date opens. */
public class ChipClockSettings extends ChipTextSettings {

    @Override
    public DesignPage[] createPages(Context context, AppWidget widget) {
        DesignPage[] pages = super.createPages(context, widget);
        // copyOf pads the array with two nulls, which the next two assignments fill in order.
        DesignPage[] all = Arrays.copyOf(pages, pages.length + 2);
        all[pages.length] = DesignPage.createTitledTab(context, 28, "时间", new DesignPage.TabContentBuilder() {
            @Override
            public void buildContent(ViewGroup container, DesignPage.TabGroup tab) {
                container.addView(new ClockFormatOption(tab).createView());
            }
        });
        all[pages.length + 1] = DesignPage.createTab(context, 16, new DesignPage.TabContentBuilder() {
            @Override
            public void buildContent(ViewGroup container, DesignPage.TabGroup tab) {
                container.addView(new DateAreaJumpItem(tab).setDescription("选取点击日期区域跳转的APP"));
            }
        });
        return all;
    }
}
