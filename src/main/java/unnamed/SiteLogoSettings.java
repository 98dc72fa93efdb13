/*
 * Builds the site logo's designer pages, each a tab whose builder fills the tab's container with
 * setting rows sharing that tab's host.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

public class SiteLogoSettings implements PageProvider {

    @Override
    public DesignPage[] createPages(Context context, AppWidget appWidget) {

        // Two pages in this order; 1 and 27 go to DesignPage.createTab unchanged. Each builder adds
        // its panels top to bottom in call order.
        return new DesignPage[]{
                DesignPage.createTab(context, 1, new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup viewGroup, DesignPage.TabGroup host) {
                        // Side text, logo font size and corner radius, each built with createView
                        // and added to the first tab.
                        viewGroup.addView(new SideTextSettingPanel(host).createView());
                        viewGroup.addView(new SiteLogoFontSizeItem(host).createView());
                        viewGroup.addView(new RoundRadiusItem(host).createView());
                    }
                }),
                DesignPage.createTab(context, 27, new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup viewGroup, DesignPage.TabGroup host) {
                        // The second tab holds the shape toggle and shape gravity rows, the same
                        // pair TargetSettings shows.
                        viewGroup.addView(new ShapeToggleListener(host).createView());
                        viewGroup.addView(new ShapeGravityPage(host).createView());
                    }
                })
        };
    }
}
