package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

import java.util.Arrays;

/** TODO: the list pages and the order of the to-do items. */
public class ToDoSettings extends ExpressListSettings {

    @Override
    public DesignPage[] createPages(Context context, AppWidget widget) {
        DesignPage[] pages = super.createPages(context, widget);
        DesignPage[] all = Arrays.copyOf(pages, pages.length + 1);
        // Copying into an array one slot longer puts the sort tab last. The number 14 is passed
        // unchanged.
        all[pages.length] = DesignPage.createTitledTab(context, 14, "排序", new DesignPage.TabContentBuilder() {
            @Override
            public void buildContent(ViewGroup container, DesignPage.TabGroup tab) {
                container.addView(new ToDoSortItem(tab).createView());
            }
        });
        return all;
    }
}
