/*
 * Takes the list pages built by ExpressListSettings and appends one titled tab. That tab holds the
 * general icon colour item and the notification icon colour item.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

import java.util.Arrays;

/** NOTIFICATION_BOX: the list pages and the notification icons' colour. */
public class NotificationBoxSettings extends ExpressListSettings {

    @Override
    public DesignPage[] createPages(Context context, AppWidget widget) {
        DesignPage[] pages = super.createPages(context, widget);
        // copyOf keeps the inherited pages in order and leaves one empty slot at the end. For
        // example, four pages become five, and the new tab goes at index 4.
        DesignPage[] all = Arrays.copyOf(pages, pages.length + 1);
        all[pages.length] = DesignPage.createTitledTab(context, 14, "图标", new DesignPage.TabContentBuilder() {
            @Override
            public void buildContent(ViewGroup container, DesignPage.TabGroup tab) {
                container.addView(new IconColorItem(tab).createView());
                container.addView(new NotificationIconColorItem(tab).createView());
            }
        });
        return all;
    }
}
