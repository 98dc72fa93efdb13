/*
 * Builds this widget's seven design tabs: bubble colour, font, background, a tab holding
 * WidgetController, text and author alignment, shape, and shape size. Each tab is made by
 * DesignPage with an id, and the font and background tabs also get a title. Each builder adds
 * items that share that tab's host. The widget argument is never read.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * Builds the design screen's settings pages; every call creates a new array of pages.
 */
public class OneSettings implements PageProvider {

    @Override
    public DesignPage[] createPages(Context context, AppWidget widget) {
        // The numeric ids are not in array order (14 sits between 2 and 3), so moving a page in
        // the array does not change its id, and renumbering does not move it.
        return new DesignPage[] {
            DesignPage.createTab(context, 0, new DesignPage.TabContentBuilder() {
                @Override
                public void buildContent(ViewGroup scrollView, DesignPage.TabGroup group) {
                    // Views stack in the order they are added; each item is built with this page's
                    // host and contributes the view returned by createView().
                    scrollView.addView(new BubbleColorSwatches(group).createView());
                    // This bubble tab has no corner-radius row; RoundRadiusItem sits on the
                    // background tab instead.
                    scrollView.addView(new ColorPickerPanel(group).createView());
                    scrollView.addView(new FillColorItem(group).createView());
                }
            }),
            // 字体设置页面
            DesignPage.createTitledTab(context, 1, "字体", new DesignPage.TabContentBuilder() {
                @Override
                public void buildContent(ViewGroup scrollView, DesignPage.TabGroup group) {
                    // The font tab has no custom text row: colour rows come first, then font type
                    // and size.
                    scrollView.addView(new FontColorSwatches(group).createView());
                    scrollView.addView(new FontColorPickerPanel(group).createView());
                    scrollView.addView(new ColorCodePanel(group).createView());
                    // The font-type toggle saves to the widget style and refreshes the preview on
                    // each selection.
                    scrollView.addView(new FontTypeSettingItem(group).createView());
                    scrollView.addView(new FontSizeItem(group).createView());
                }
            }),
            // 背景设置页面
            DesignPage.createTitledTab(context, 2, "背景", new DesignPage.TabContentBuilder() {
                @Override
                public void buildContent(ViewGroup scrollView, DesignPage.TabGroup group) {
                    // The background image row is followed by corner radius, so rounding is set
                    // next to the image.
                    scrollView.addView(new BackgroundImagePage(group).createView());
                    scrollView.addView(new RoundRadiusItem(group).createView());
                }
            }),
            DesignPage.createTab(context, 14, new DesignPage.TabContentBuilder() {
                @Override
                public void buildContent(ViewGroup scrollView, DesignPage.TabGroup group) {
                    // Tab 14 holds only the WidgetController item.
                    scrollView.addView(new WidgetController(group).createView());
                }
            }), 
            DesignPage.createTab(context, 3, new DesignPage.TabContentBuilder() {
                @Override
                public void buildContent(ViewGroup scrollView, DesignPage.TabGroup group) {
                    // Text alignment and author alignment share one tab, with the text row first.
                    scrollView.addView(new TextGravityItem(group).createView());
                    scrollView.addView(new AuthorGravityPicker(group).createView());
                }
            }), 
            DesignPage.createTab(context, 27, new DesignPage.TabContentBuilder() {
                @Override
                public void buildContent(ViewGroup scrollView, DesignPage.TabGroup group) {
                    scrollView.addView(new ShapeToggleListener(group).createView());
                    scrollView.addView(new ShapeGravityPage(group).createView());
                }
            }), 
            DesignPage.createTab(context, 15, new DesignPage.TabContentBuilder() {
                @Override
                public void buildContent(ViewGroup scrollView, DesignPage.TabGroup group) {
                    // Shape size has a tab of its own, placed last after the shape toggle and
                    // gravity tab.
                    scrollView.addView(new ShapeSizeItem(group).createView());
                }
            })
        };
    }

}
