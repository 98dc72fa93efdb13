/*
 * Builds the battery block's design pages. The first is a tab of bubble colour swatches, colour
 * picker, fill colour and corner radius; the second is a titled font tab with font colour
 * swatches, picker and colour code. The block subclasses call this method first and append their
 * own tabs after these two, so changing the count or order here shifts the index where their tabs
 * land.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/** BLOCK_BATTERY, and the base of the other block kinds: the block's colour and corners, and the font colour. */
public class BlockBatterySettings implements PageProvider {

    @Override
    public DesignPage[] createPages(Context context, AppWidget widget) {
        // Each builder receives its page's container and tab and adds items top to bottom in the
        // order written.
        return new DesignPage[]{
                DesignPage.createTab(context, 0, new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup container, DesignPage.TabGroup tab) {
                        container.addView(new BubbleColorSwatches(tab).createView());
                        container.addView(new ColorPickerPanel(tab).createView());
                        container.addView(new FillColorItem(tab).createView());
                        container.addView(new RoundRadiusItem(tab).createView());
                    }
                }),
                DesignPage.createTitledTab(context, 1, "字体", new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup container, DesignPage.TabGroup tab) {
                        container.addView(new FontColorSwatches(tab).createView());
                        container.addView(new FontColorPickerPanel(tab).createView());
                        container.addView(new ColorCodePanel(tab).createView());
                    }
                }),
        };
    }
}
