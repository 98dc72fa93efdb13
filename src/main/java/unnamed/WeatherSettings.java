/*
 * Builds the six design tabs of the weather widget: bubble colour and shape, font, picture,
 * layout, city, and the app a tap on the picture opens. Each tab is created with an id and a
 * TabContentBuilder, and buildContent fills the tab's group with setting rows, each built around
 * the TabGroup it is given.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

public class WeatherSettings implements PageProvider {

    /**
     * Section ids here are 0, 1, 8, 3, 5, 16, again not in numeric order, so keep ids and array
     * positions independent.
     */
    @Override
    public DesignPage[] createPages(final Context context, final AppWidget widget) {

        // The array order is the order the tabs are returned in, whatever their ids.
        return new DesignPage[]{

                DesignPage.createTab(context, 0, new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup group, DesignPage.TabGroup tab) {
                        // Tab 0, made with createTab and no title string, holds the bubble colour
                        // rows. Each row is built with this tab, and only its createView() result
                        // is added to the group.
                        group.addView(new BubbleColorSwatches(tab).createView());
                        group.addView(new ColorPickerPanel(tab).createView());
                        group.addView(new FillColorItem(tab).createView());
                        group.addView(new RoundRadiusItem(tab).createView());
                    }
                })
                ,
                DesignPage.createTitledTab(context, 1, "字体", new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup group, DesignPage.TabGroup tab) {
                        // The font tab opens with the font variants of the three colour rows of
                        // tab 0, then adds the font type and size rows.
                        group.addView(new FontColorSwatches(tab).createView());
                        group.addView(new FontColorPickerPanel(tab).createView());
                        group.addView(new ColorCodePanel(tab).createView());

                        // Font type and colour rows follow the three text rows that
                        // RssSettings also uses.
                        group.addView(new FontTypeSettingItem(tab).createView());
                        group.addView(new FontSizeItem(tab).createView());

                    }
                })
                ,

                DesignPage.createTitledTab(context, 8, "头像", new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup group, DesignPage.TabGroup tab) {
                        group.addView(new WidgetImagePickerItem(tab).createView());
                        group.addView(new PaddingSeekBarItem(tab).createView());

                    }
                })
                ,

                DesignPage.createTitledTab(context, 3, "排版", new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup group, DesignPage.TabGroup tab) {
                        group.addView(new LayoutItem(tab).createView());
                        group.addView(new LayoutModeItem(tab).createView());
                    }
                })
                ,

                DesignPage.createTab(context, 5, new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup group, DesignPage.TabGroup tab) {
                group.addView(new WeatherCityPicker(tab).createView());
                    }
                })


                ,

                DesignPage.createTab(context,16, new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup group, DesignPage.TabGroup tab) {
                        // The only row in this file labelled through setDescription instead of createView().
                        group.addView(new AppPickerPanel(tab).setDescription("选取点击头像区域跳转的APP"));

                    }
                })

        };
    }
}
