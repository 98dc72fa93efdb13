/*
 * Builds the marquee widget's three design tabs: bubble colour, font and shape. Each tab's builder
 * stacks setting items into the container it is given. Every item is built with that tab's
 * TabGroup host, so all items on a tab share it. The model argument is never read, and each call
 * returns a new array.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/** MARQUEE: the same pages as NOTE. */
public class MarqueeSettings implements PageProvider {
    @Override
    public DesignPage[] createPages(Context context, AppWidget model) {
        // The first tab is created without a title argument; the second and third arguments are
        // index and content builder.
        DesignPage colorTab = DesignPage.createTab(context, 0, new DesignPage.TabContentBuilder() {
            @Override
            public void buildContent(ViewGroup vp, DesignPage.TabGroup host) {
                // Items are added in this order, so the order here is the order they appear in the
                // tab.
                vp.addView(new BubbleColorSwatches(host).createView());
                // The full colour picker comes after the quick swatches, and the fill and
                // corner-radius rows follow it.
                vp.addView(new ColorPickerPanel(host).createView());
                vp.addView(new FillColorItem(host).createView());
                vp.addView(new RoundRadiusItem(host).createView());
            }
        });
        // Only this tab is given an explicit title, which means font.
        DesignPage fontTab = DesignPage.createTitledTab(context, 1, "字体", new DesignPage.TabContentBuilder() {
            @Override
            public void buildContent(ViewGroup vp, DesignPage.TabGroup host) {
                // The font tab runs colour swatches, custom text, picker panel, colour code, font
                // type, then font size, because each view is added right after it is built.
                vp.addView(new FontColorSwatches(host).createView());
                vp.addView(new CustomTextItem(host).createView());
                vp.addView(new FontColorPickerPanel(host).createView());
                vp.addView(new ColorCodePanel(host).createView());
                vp.addView(new FontTypeSettingItem(host).createView());
                vp.addView(new FontSizeItem(host).createView());
            }
        });
        // This tab is created with 27, not 2, so that argument is not its position in the returned
        // array.
        DesignPage shapeTab = DesignPage.createTab(context, 27, new DesignPage.TabContentBuilder() {
            @Override
            public void buildContent(ViewGroup vp, DesignPage.TabGroup host) {
                // The shape tab holds the shape toggle followed by the gravity row, the same pair
                // the other widgets' settings pages use.
                vp.addView(new ShapeToggleListener(host).createView());
                vp.addView(new ShapeGravityPage(host).createView());
            }
        });
        // The array holds the tabs in the order they were created: colorTab, fontTab, then shapeTab.
        return new DesignPage[]{colorTab, fontTab, shapeTab};
    }
}
