/*
 * Designer pages for the RSS card widget, in tab order 0, 1, 7, 27, 15. Each page's anonymous
 * builder stacks SettingItem views into the container it is given, in the order they are added,
 * and every item on a page shares that page's tab group. The colour page with fill and corner
 * radius comes first, then font colours, then the controller with the update, source and cache
 * items, then the shape items, and last the toggle for entry pictures.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * Compared with RssSettings, this has no background page and no colour library, title or entry
 * count items, and its corner radius sits on the colour page.
 */
public class RssCardSettings implements PageProvider {

    @Override
    public DesignPage[] createPages(Context ctx, AppWidget widget) {
        // Five pages. This is a reduced set of items on pages 0 and 1, plus a group 7 page for
        // updates and a group 15 page for the icon.
        return new DesignPage[] {
                DesignPage.createTab(ctx, 0, new DesignPage.TabContentBuilder() {
                    // Runs with the page's container and tab group; the item views are created
                    // only when this runs, not when the array is built.
                    @Override
                    public void buildContent(ViewGroup container, final DesignPage.TabGroup group) {
                        View view1 = new BubbleColorSwatches(group).createView();
                        container.addView(view1);
                        View view3 = new FillColorItem(group).createView();
                        container.addView(view3);
                        // The corner radius is on the first page here, because this kind has no
                        // background page.
                        View view4 = new RoundRadiusItem(group).createView();
                        container.addView(view4);
                    }
                }),
                DesignPage.createTitledTab(ctx, 1, "字体", new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup container, DesignPage.TabGroup group) {
                        // The font page matches RssSettings' font page item for item.
                        View view1 = new FontColorSwatches(group).createView();
                        container.addView(view1);
                        View view3 = new FontColorPickerPanel(group).createView();
                        container.addView(view3);
                        View view4 = new ColorCodePanel(group).createView();
                        container.addView(view4);
                    }
                }),
                DesignPage.createTab(ctx, 7, new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup container, final DesignPage.TabGroup group) {
                        View view1 = new WidgetController(group).createView();
                        container.addView(view1);
                        // setDescription returns the View directly, so createView is not called here. The
                        // title text also tells the user that three quick taps on the widget
                        // refresh its data.
                        View view2 = new RssUpdateRatePage(group).setDescription("自动更新频率(连续三击小部件刷新数据)");
                        container.addView(view2);
                        // The refresh panel and cache toggle follow the rate selector, so they
                        // appear below it in the container.
                        View view3 = new RssSourceItem(group).createView();
                        container.addView(view3);
                        View view4 = new RssCacheToggle(group).createView();
                        container.addView(view4);
                    }
                }),
                DesignPage.createTab(ctx, 27, new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup container, DesignPage.TabGroup group) {
                        // The shape toggle is placed above its gravity setting.
                        View view1 = new ShapeToggleListener(group).createView();
                        container.addView(view1);
                        View view2 = new ShapeGravityPage(group).createView();
                        container.addView(view2);
                    }
                }),
                DesignPage.createTab(ctx, 15, new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup container, final DesignPage.TabGroup group) {
                        // This page holds a single item, the widget icon panel.
                        View view1 = new RssImageToggle(group).createView();
                        // The one item here is RssImageToggle, which stores in the widget's
                        // feature whether the rows load entry pictures.
                        container.addView(view1);
                    }
                }),
        };
    }
}
