/*
 * Assembles the five tabs of the clock widget's design dialog: bubble colours, font, background,
 * weather city, and the apps opened by tapping the time, date or weather areas. Each tab comes
 * from a DesignPage factory that is given a TabContentBuilder. The builder receives the tab's
 * container and the tab itself, creates each setting item bound to that tab, and adds the item's
 * view. Two tabs are made with createTab and get no title string here, and the other three with
 * createTitledTab.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * Builds the pages of the design dialog. Each tab adds its views to the container in the order
 * they should appear, top to bottom.
 */
public class TimeClockSettings implements PageProvider {
    @Override
    public DesignPage[] createPages(Context context, AppWidget widget) {
        // Pages are returned in this array order. The number passed to each tab factory is given
        // as written and is not the array position.
        return new DesignPage[]{

                DesignPage.createTab(context, 0, new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup container, DesignPage.TabGroup tab) {
                        // Every settings view is built with the tab it lives in. Only calling
                        // createView produces the view that gets added.
                        BubbleColorSwatches bubbleSettingsView = new BubbleColorSwatches(tab);
                       ColorPickerPanel colorPickerPanel = new ColorPickerPanel(tab);
                       FillColorItem fillColorItem = new FillColorItem(tab);
                        // Views are added in this call order, so reordering these addView calls
                        // changes only the on-screen order, not which items exist.
                        container.addView(bubbleSettingsView.createView());
                        container.addView(colorPickerPanel.createView());
                        container.addView(fillColorItem.createView());
                    }
                }),

                DesignPage.createTitledTab(context, 1, "字体", new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup container, DesignPage.TabGroup tab) {
                        FontColorSwatches borderSettingsView = new FontColorSwatches(tab);
                        FontColorPickerPanel shadowSettingsView = new FontColorPickerPanel(tab);
                        ColorCodePanel colorCodePanel = new ColorCodePanel(tab);
                        SimpleWidgetItem simpleWidgetItem = new SimpleWidgetItem(tab);
                        ClockFormatItem clockFormatItem = new ClockFormatItem(tab);
                        MarqueeTogglePanel marqueeTogglePanel = new MarqueeTogglePanel(tab);
                        TextSizeItem textSizeItem = new TextSizeItem(tab);
                        FontTypeSettingItem fontPickerItem = new FontTypeSettingItem(tab);
                        // The colour swatches and picker come first, then the colour code panel,
                        // then the widget, clock format, marquee, size and font options.
                        container.addView(borderSettingsView.createView());
                        container.addView(shadowSettingsView.createView());
                        container.addView(colorCodePanel.createView());
                        container.addView(simpleWidgetItem.createView());
                        container.addView(clockFormatItem.createView());
                        container.addView(marqueeTogglePanel.createView());
                        container.addView(textSizeItem.createView());
                        container.addView(fontPickerItem.createView());
                    }
                }),


                DesignPage.createTitledTab(context, 2, "背景", new DesignPage.TabContentBuilder() {
                    // The background page holds only the background image picker and the corner
                    // radius setting.
                    @Override
                    public void buildContent(ViewGroup container, DesignPage.TabGroup tab) {
                        // Both items share this tab object, just as the items of the other tabs
                        // share theirs.
                        BackgroundImagePage backgroundImagePage = new BackgroundImagePage(tab);
                        RoundRadiusItem roundRadiusItem = new RoundRadiusItem(tab);
                        container.addView(backgroundImagePage.createView());
                        container.addView(roundRadiusItem.createView());
                    }
                }),

                DesignPage.createTitledTab(context, 5, "天气", new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup container, DesignPage.TabGroup tab) {
                        WeatherCityPicker weatherCityPicker = new WeatherCityPicker(tab);
                        container.addView(weatherCityPicker.createView());
                    }
                }),

                DesignPage.createTab(context, 16, new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup container, DesignPage.TabGroup tab) {
                        // 时间区域跳转应用
                        TimeAreaJumpItem timeAreaJumpItem = new TimeAreaJumpItem(tab);
                        // 日期区域跳转应用
                        DateAreaJumpItem dateAreaJumpItem = new DateAreaJumpItem(tab);
                        // 天气区域跳转应用
                        WeatherAreaJumpItem weatherAreaJumpItem = new WeatherAreaJumpItem(tab);
                        // setDescription returns the view to add, so the description text is set
                        // before the view enters the container.
                        container.addView(timeAreaJumpItem.setDescription("选取点击【时间区域】跳转的APP"));
                        // Each area has its own jump item object, so the time, date and weather
                        // targets are picked separately.
                        container.addView(dateAreaJumpItem.setDescription("选取点击【日期区域】跳转的APP"));
                        container.addView(weatherAreaJumpItem.setDescription("选取点击【天气区域】跳转的APP"));
                    }
                }),
        };
    }


}
