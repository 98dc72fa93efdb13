/*
 * Supplies the note widget's three design tabs as one array literal: bubble colour with corners,
 * font, and shape. Each tab gets an anonymous builder that adds setting items to the tab's
 * container. The context is passed to each tab, and the widget argument is never read. Each call
 * creates fresh pages.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * Builds three pages: groups 0 and 27, plus a titled group 1. Each builder adds its item views in
 * the listed order, which becomes their child order in the container.
 */
public class NoteSettings implements PageProvider {

    @Override
    public DesignPage[] createPages(Context ctx, AppWidget widget) {
        // The array order gives the returned tab order, with ids 0, 1 and 27.
        return new DesignPage[] {
                DesignPage.createTab(ctx, 0, new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup container, final DesignPage.TabGroup group) {
                        // Every item on a page is built with that page's group, so all the items
                        // share one TabGroup.
                        View view1 = new BubbleColorSwatches(group).createView();
                        container.addView(view1);
                        View view2 = new ColorPickerPanel(group).createView();
                        container.addView(view2);
                        // Fill colour and then corner radius close the bubble tab, after both
                        // colour pickers.
                        View view3 = new FillColorItem(group).createView();
                        container.addView(view3);
                        View view4 = new RoundRadiusItem(group).createView();
                        container.addView(view4);
                    }
                }),
                DesignPage.createTitledTab(ctx, 1, "字体", new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup container, DesignPage.TabGroup group) {
                        // The font page stacks six items in a fixed order: text style, base
                        // widget, shadow, color code, font type and font size.
                        View view1 = new FontColorSwatches(group).createView();
                        container.addView(view1);
                        // The actual order on this tab is colour swatches, custom text, colour
                        // picker, colour code, font type, then font size. Each view is added as
                        // soon as it is built.
                        View view2 = new CustomTextItem(group).createView();
                        container.addView(view2);
                        View view3 = new FontColorPickerPanel(group).createView();
                        container.addView(view3);
                        View view4 = new ColorCodePanel(group).createView();
                        container.addView(view4);
                        View view5 = new FontTypeSettingItem(group).createView();
                        container.addView(view5);
                        View view6 = new FontSizeItem(group).createView();
                        container.addView(view6);
                    }
                }),
                DesignPage.createTab(ctx, 27, new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup container, DesignPage.TabGroup group) {
                        // The shape tab holds the toggle followed by the gravity row.
                        View view1 = new ShapeToggleListener(group).createView();
                        container.addView(view1);
                        View view2 = new ShapeGravityPage(group).createView();
                        container.addView(view2);
                    }
                }),
        };
    }
}
