/*
 * Builds the usage widget's designer pages as four tabs in a fixed order. First is an untitled
 * bubble tab with swatches, a picker, fill and corner radius. Next come a titled font tab with
 * swatches, a picker and a colour code panel, and a titled layout tab with the column count. Last
 * is an untitled tab with the shape toggle and gravity. Each builder runs with its own tab group,
 * and the number passed to createTab or createTitledTab goes to DesignPage unchanged.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/** CARD_USAGE_STATS: bubble colour and corners, font colour, the number of columns, shape. */
public class CardUsageStatsSettings implements PageProvider {

    @Override
    public DesignPage[] createPages(Context context, AppWidget widget) {
        return new DesignPage[]{
                DesignPage.createTab(context, 0, new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup container, DesignPage.TabGroup tab) {
                        // Views are added top to bottom in the order they are created here, and
                        // each item receives this tab's group.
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
                DesignPage.createTitledTab(context, 3, "排版", new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup container, DesignPage.TabGroup tab) {
                        container.addView(new ColumnCountItem(tab).createView());
                    }
                }),
                DesignPage.createTab(context, 27, new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup container, DesignPage.TabGroup tab) {
                        container.addView(new ShapeToggleListener(tab).createView());
                        container.addView(new ShapeGravityPage(tab).createView());
                    }
                }),
        };
    }
}
