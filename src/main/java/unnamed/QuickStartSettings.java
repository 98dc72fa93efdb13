/*
 * Builds the quick start widget's two designer pages: an untitled page with id 0 for the bubble
 * and fill colours, then a page titled 快捷方式 with id 14 for the shortcuts and their layout.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/** QUICK_START: the bubble colour, and the shortcuts with their icon size and top padding. */
public class QuickStartSettings implements PageProvider {

    @Override
    public DesignPage[] createPages(Context context, AppWidget widget) {
        return new DesignPage[]{
                DesignPage.createTab(context, 0, new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup container, DesignPage.TabGroup tab) {
                        // Each item gets the page's tab group and is added below the previous one,
                        // so the order of calls is the order on screen.
                        container.addView(new BubbleColorSwatches(tab).createView());
                        container.addView(new ColorPickerPanel(tab).createView());
                        container.addView(new FillColorItem(tab).createView());
                    }
                }),
                DesignPage.createTitledTab(context, 14, "快捷方式", new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup container, DesignPage.TabGroup tab) {
                        // The shortcut choice comes first, above the icon size and top padding
                        // items.
                        container.addView(new QuickStartItem(tab).createView());
                        container.addView(new QuickIconSizeItem(tab).createView());
                        container.addView(new QuickPaddingSettingItem(tab).createView());
                    }
                }),
        };
    }
}
