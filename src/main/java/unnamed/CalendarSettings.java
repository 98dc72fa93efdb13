/*
 * Takes the to-do settings pages and appends one titled calendar tab that holds the lunar toggle.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

import java.util.Arrays;

/** CALENDAR: the to-do pages and whether the lunar date shows. */
public class CalendarSettings extends ToDoSettings {

    @Override
    public DesignPage[] createPages(Context context, AppWidget widget) {
        DesignPage[] pages = super.createPages(context, widget);
        // copyOf adds one null slot at the end, which the next line fills, so the parent's pages
        // keep their order.
        DesignPage[] all = Arrays.copyOf(pages, pages.length + 1);
        all[pages.length] = DesignPage.createTitledTab(context, 28, "日历", new DesignPage.TabContentBuilder() {
            @Override
            public void buildContent(ViewGroup container, DesignPage.TabGroup tab) {
                container.addView(new LunarToggle(tab).createView());
            }
        });
        return all;
    }
}
