/*
 * Gives the web-page widget a single design tab, id 28, with rows for the page address, the time
 * and the date.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

public class WebViewSettings implements PageProvider {

    @Override
    public DesignPage[] createPages(Context context, AppWidget widget) {
        // This provider returns a single tab with id 28.
        DesignPage settings = DesignPage.createTab(context, 28, new DesignPage.TabContentBuilder() {
            @Override
            public void buildContent(ViewGroup root, DesignPage.TabGroup host) {
                // The page's address (WebVView shows it), then the time row before the date row.
                root.addView(new RssSourceItem(host).setDescription("网页地址"));
                // The address row's setDescription result goes straight into addView, so it
                // returns a View; the time and date rows use createView instead.
                root.addView(new TimeSettingItem(host).createView());
                root.addView(new DateSettingItem(host).createView());
            }
        });
        return new DesignPage[]{
                settings
        };
    }
}
