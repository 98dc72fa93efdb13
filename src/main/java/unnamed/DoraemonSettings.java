/*
 * Supplies the Doraemon widget's designer tabs: background, font and shape, in that order. Each
 * tab is an id plus a builder. When the page's view is created, the builder adds that tab's
 * setting rows to the page column, each built on the page's TabGroup.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * With no titles passed, DesignPage.getTitle labels the tabs from their ids: 2 is background, 1 is
 * font and 27 is shape.
 */
public class DoraemonSettings implements PageProvider
{
    @Override
    public DesignPage[] createPages(Context context, AppWidget appWidget) {
        // Tabs appear in array order, not in the order of the ints given to createTab. Each
        // buildContent call builds new item objects bound to the same pager.
        return new DesignPage[]
                {
                        DesignPage.createTab(context, 2, new DesignPage.TabContentBuilder() {
                            @Override
                            public void buildContent(ViewGroup container, DesignPage.TabGroup pager) {
                                // Views are added in this order, so this is the order they show in
                                // the tab.
                                container.addView(new ImageSelectPage(pager).createView());
                                container.addView(new DoraemonPaddingItem(pager).createView());
                                // The same corner-radius row that the list widgets use on their
                                // background tab.
                                container.addView(new RoundRadiusItem(pager).createView());
                            }
                        }),
                        DesignPage.createTab(context, 1, new DesignPage.TabContentBuilder() {
                            @Override
                            public void buildContent(ViewGroup container, DesignPage.TabGroup pager) {
                                // The text first, then its size.
                                container.addView(new CustomTextItem(pager).createView());
                                // The size row keeps the range of 8 to 32 set in
                                // DoraemonFontSizeItem.
                                container.addView(new DoraemonFontSizeItem(pager).createView());
                            }
                        }),
                        DesignPage.createTab(context, 27, new DesignPage.TabContentBuilder() {
                            @Override
                            public void buildContent(ViewGroup container, DesignPage.TabGroup pager) {
                                // Shape toggle first, then gravity.
                                container.addView(new ShapeToggleListener(pager).createView());
                                container.addView(new ShapeGravityPage(pager).createView());
                            }
                        }),
                };
    }
}
