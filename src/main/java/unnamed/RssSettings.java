/*
 * Designer pages for the RSS list widget: six pages built by anonymous builders, each stacking
 * SettingItem views into its container in the order they appear on screen. Pages 0 to 2 set the
 * bubble colour, the font colour, and the background with corner radius. Page 7 gathers the
 * controller, title, update rate, source, entry count and cache items. Pages 27 and 15 hold the
 * shape items and the picture toggle.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * Compared with RssCardSettings, this adds a background page and the colour library, title and
 * entry count items.
 */
public class RssSettings implements PageProvider {

    /**
     * Section ids passed below run 0, 1, 2, 7, 27, 15, neither contiguous nor ascending, so never
     * derive an id from its array index or assume sorted order.
     */
    @Override
    public DesignPage[] createPages(final Context context, final AppWidget widget) {
        // Item views are created inside each builder's buildContent, not when this array is built.
        return new DesignPage[]{
                DesignPage.createTab(context, 0, new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup group, DesignPage.TabGroup tab) {
                        // These two rows get their label through setDescription, while the rest use
                        // createView(); changing one to the other changes how the label is set.
                        group.addView(new BubbleColorSwatches(tab).setDescription("快速选取小部件颜色"));
                        // Labelled through setDescription like the swatches above; the view it
                        // returns is added as is.
                        group.addView(new ColorPickerPanel(tab).setDescription("从颜色库中选取小部件颜色"));
                        group.addView(new FillColorItem(tab).createView());
                    }
                })
                ,
                DesignPage.createTitledTab(context, 1, "字体", new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup group, DesignPage.TabGroup tab) {
                        group.addView(new FontColorSwatches(tab).createView());
                        group.addView(new FontColorPickerPanel(tab).createView());
                        group.addView(new ColorCodePanel(tab).createView());
                    }
                })
                ,
                DesignPage.createTitledTab(context, 2, "背景", new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup group, DesignPage.TabGroup tab) {
                        group.addView(new BackgroundImagePage(tab).createView());
                        // Here the corner radius sits with the background image, not on the colour
                        // page.
                        group.addView(new RoundRadiusItem(tab).createView());
                    }
                })
                ,
                DesignPage.createTab(context,7, new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup group, DesignPage.TabGroup tab) {
                        group.addView(new WidgetController(tab).createView());
                        // The title row is also labelled through setDescription, and its returned
                        // view is added directly.
                        group.addView(new RssTitleItem(tab).setDescription("RSS小部件标题"));
                        group.addView(new RssUpdateRatePage(tab).createView());
                        group.addView(new RssSourceItem(tab).createView());
                        // Shows the total of stored entries across all widgets, not just this
                        // widget's entries.
                        group.addView(new RssCountItem(tab).createView());
                        group.addView(new RssCacheToggle(tab).createView());
                    }
                })
                ,
                DesignPage.createTab(context,27, new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup group, DesignPage.TabGroup tab) {
                        group.addView(new ShapeToggleListener(tab).createView());
                        group.addView(new ShapeGravityPage(tab).createView());

                    }
                })
                ,

                DesignPage.createTab(context,15, new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup group, DesignPage.TabGroup tab) {
                        // The last page holds only the toggle for loading entry pictures.
                        group.addView(new RssImageToggle(tab).createView());

                    }
                })

        };
    }

}
