/*
 * Reuses every page of ExpressListSettings and appends one titled sort tab holding TimeSortItem.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

import java.util.Arrays;

/** TIME_LIST: the list pages and the order of the countdowns. */
public class TimeListSettings extends ExpressListSettings {

    @Override
    public DesignPage[] createPages(Context context, AppWidget widget) {
        DesignPage[] pages = super.createPages(context, widget);
        DesignPage[] all = Arrays.copyOf(pages, pages.length + 1);
        // The copy is one slot longer, so the new tab always lands last, after whatever the parent
        // returned. The number 14 is passed as is.
        all[pages.length] = DesignPage.createTitledTab(context, 14, "排序", new DesignPage.TabContentBuilder() {
            @Override
            public void buildContent(ViewGroup container, DesignPage.TabGroup tab) {
                container.addView(new TimeSortItem(tab).createView());
            }
        });
        return all;
    }
}
