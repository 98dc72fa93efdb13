/*
 * Builds the designer tabs that all chip kinds share: four tabs in a fixed array whose order is
 * the tab order. Each tab has a TabContentBuilder that appends its items to the tab's container.
 * The first tab is made with createTab and has no title, while the others use createTitledTab.
 * Subclasses extend the array returned here, so their own tabs always come after these four.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * CHIP_TEXT, and the base of the other chip kinds: the bubble colour, the font, the avatar picture
 * and the layout (direction and gravity), what the chip views read.
 */
public class ChipTextSettings implements PageProvider {

    @Override
    public DesignPage[] createPages(Context context, AppWidget widget) {
        // Each item is built with the tab passed to buildContent and added in the order written,
        // which is the order it shows in.
        return new DesignPage[]{
                DesignPage.createTab(context, 0, new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup container, DesignPage.TabGroup tab) {
                        container.addView(new BubbleColorSwatches(tab).createView());
                        container.addView(new ColorPickerPanel(tab).createView());
                        container.addView(new FillColorItem(tab).createView());
                    }
                }),
                DesignPage.createTitledTab(context, 1, "字体", new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup container, DesignPage.TabGroup tab) {
                        container.addView(new FontColorSwatches(tab).createView());
                        container.addView(new FontColorPickerPanel(tab).createView());
                        container.addView(new ColorCodePanel(tab).createView());
                        container.addView(new FontTypeSettingItem(tab).createView());
                        container.addView(new FontSizeItem(tab).createView());
                    }
                }),
                DesignPage.createTitledTab(context, 8, "头像", new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup container, DesignPage.TabGroup tab) {
                        container.addView(new WidgetImagePickerItem(tab).createView());
                    }
                }),
                DesignPage.createTitledTab(context, 3, "排版", new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup container, DesignPage.TabGroup tab) {
                        container.addView(new LayoutItem(tab).createView());
                        // Both layout items share one tab. A change to an index or title in this
                        // array shows up in every subclass too, since they all start from it.
                        container.addView(new LayoutModeItem(tab).createView());
                    }
                }),
        };
    }
}
