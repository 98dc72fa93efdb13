package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * Builds the design screen's settings pages; every call creates a new array of pages.
 */
public class SettingPageFactory implements PageProvider {

    @Override
    public DialogFactory[] createPages(Context context, AppWidget widget) {
        // The numeric ids are not in array order (14 sits between 2 and 3), so moving a page in
        // the array does not change its id, and renumbering does not move it.
        return new DialogFactory[] {
            DialogFactory.createPage(context, 0, new DialogFactory.TabContentBuilder() {
                @Override
                public void buildContent(ViewGroup scrollView, DialogFactory.SettingsHost group) {
                    // Views stack in the order they are added; each item is built with this page's
                    // host and contributes the view returned by create().
                    scrollView.addView(new BubbleSettingsView(group).create());
                    scrollView.addView(new ColorPickerPanel(group).create());
                    scrollView.addView(new FillColorItem(group).create());
                }
            }),
            // 字体设置页面
            DialogFactory.createTitledPage(context, 1, "字体", new DialogFactory.TabContentBuilder() {
                @Override
                public void buildContent(ViewGroup scrollView, DialogFactory.SettingsHost group) {
                    scrollView.addView(new BorderSettingsView(group).create());
                    scrollView.addView(new ShadowSettingsView(group).create());
                    scrollView.addView(new ColorCodePanel(group).create());
                    // The font-type toggle saves to the widget style and refreshes the preview on
                    // each selection.
                    scrollView.addView(new FontTypeSettingItem(group).create());
                    scrollView.addView(new PreviewSettingsView(group).create());
                }
            }),
            // 背景设置页面
            DialogFactory.createTitledPage(context, 2, "背景", new DialogFactory.TabContentBuilder() {
                @Override
                public void buildContent(ViewGroup scrollView, DialogFactory.SettingsHost group) {
                    scrollView.addView(new BackgroundImagePage(group).create());
                    scrollView.addView(new RoundRadiusItem(group).create());
                }
            }),
            DialogFactory.createPage(context, 14, new DialogFactory.TabContentBuilder() {
                @Override
                public void buildContent(ViewGroup scrollView, DialogFactory.SettingsHost group) {
                    scrollView.addView(new ExtraSettingItem(group).create());
                }
            }), 
            DialogFactory.createPage(context, 3, new DialogFactory.TabContentBuilder() {
                @Override
                public void buildContent(ViewGroup scrollView, DialogFactory.SettingsHost group) {
                    scrollView.addView(new TextGravityFragment(group).create());
                    scrollView.addView(new TextGravityPicker(group).create());
                }
            }), 
            DialogFactory.createPage(context, 27, new DialogFactory.TabContentBuilder() {
                @Override
                public void buildContent(ViewGroup scrollView, DialogFactory.SettingsHost group) {
                    scrollView.addView(new ShapeToggleListener(group).create());
                    scrollView.addView(new ShapeGravityPage(group).create());
                }
            }), 
            DialogFactory.createPage(context, 15, new DialogFactory.TabContentBuilder() {
                @Override
                public void buildContent(ViewGroup scrollView, DialogFactory.SettingsHost group) {
                    scrollView.addView(new ShapeSizeItem(group).create());
                }
            })
        };
    }

}
