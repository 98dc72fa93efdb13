/*
 * Supplies four designer tabs for the parcel list widget: colour, font, background and shape. When
 * a page view is made, that tab's builder adds its rows to the page column in the order written,
 * each row built on the tab's group. The font and background tabs carry explicit titles, while the
 * colour and shape tabs take their labels from ids 0 and 27.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/** EXPRESS_LIST, and the base of the other list kinds: bubble colour, font colour, background picture and corners, shape. */
public class ExpressListSettings implements PageProvider {

    @Override
    public DesignPage[] createPages(Context context, AppWidget widget) {
        return new DesignPage[]{
                DesignPage.createTab(context, 0, new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup container, DesignPage.TabGroup tab) {
                        // Colour tab, top to bottom: preset swatches, a picker and a typed
                        // bubble-colour code.
                        container.addView(new BubbleColorSwatches(tab).createView());
                        container.addView(new ColorPickerPanel(tab).createView());
                        // Saving a colour through FillColorItem's dialog also clears the
                        // background picture, so this row and the background tab affect each
                        // other.
                        container.addView(new FillColorItem(tab).createView());
                    }
                }),
                DesignPage.createTitledTab(context, 1, "字体", new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup container, DesignPage.TabGroup tab) {
                        // These mirror the colour tab's three rows, but for the font colour.
                        container.addView(new FontColorSwatches(tab).createView());
                        container.addView(new FontColorPickerPanel(tab).createView());
                        container.addView(new ColorCodePanel(tab).createView());
                    }
                }),
                DesignPage.createTitledTab(context, 2, "背景", new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup container, DesignPage.TabGroup tab) {
                        // The background picture row and the corner-radius row; RoundRadiusItem is
                        // shared with the Doraemon tabs.
                        container.addView(new BackgroundImagePage(tab).createView());
                        container.addView(new RoundRadiusItem(tab).createView());
                    }
                }),
                DesignPage.createTab(context, 27, new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup container, DesignPage.TabGroup tab) {
                        // The same shape rows the Doraemon widget uses.
                        container.addView(new ShapeToggleListener(tab).createView());
                        container.addView(new ShapeGravityPage(tab).createView());
                    }
                }),
        };
    }
}
