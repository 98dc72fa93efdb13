/*
 * Gives the goal widget a single designer tab, created with id 27 like the site logo's shape tab,
 * holding the shape toggle and the shape gravity rows.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/** TARGET: the shape, the only style its view reads. */
public class TargetSettings implements PageProvider {

    @Override
    public DesignPage[] createPages(Context context, AppWidget widget) {
        return new DesignPage[]{
                DesignPage.createTab(context, 27, new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup container, DesignPage.TabGroup tab) {
                        // Each row is built with the tab's host; the order added is the order
                        // shown.
                        container.addView(new ShapeToggleListener(tab).createView());
                        container.addView(new ShapeGravityPage(tab).createView());
                    }
                }),
        };
    }
}
