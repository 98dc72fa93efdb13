/*
 * Builds the clock widget's designer tabs as its own array rather than extending ChipTextSettings.
 * The tabs are colour, font, background, weather and an untitled tab of two tap-target pickers.
 * The font tab adds SimpleWidgetItem, MarqueeTogglePanel and ClockSizeItem to the usual colour and
 * typeface items. Each builder appends its items to the container it is given, in source order.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * Unlike the chip settings it has no avatar or layout tab, and its font tab uses ClockSizeItem
 * where the chip font tab uses FontSizeItem.
 */
public class ClockSettings implements PageProvider {
    /**
     * Each call builds a new array and new builder objects.
     */
    @Override
    public DesignPage[] createPages(Context context, AppWidget appWidget) {
        // Array order is the tab order. The numeric argument to createTab and createTitledTab is passed
        // through unchanged, and only tabs made with createTitledTab carry a title string.
        return new DesignPage[]{DesignPage.createTab(context, 0,
                new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup container, DesignPage.TabGroup hostRef) {
                        // addView appends, so items show in the container in the order added here.
                        // Reordering these lines reorders the panel.
                        container.addView(new BubbleColorSwatches(hostRef).createView());
                        container.addView(new ColorPickerPanel(hostRef).createView());
                        container.addView(new FillColorItem(hostRef).createView());
                    }
                }),
                DesignPage.createTitledTab(context, 1, "字体",
                new DesignPage.TabContentBuilder() {
                             @Override
                             public void buildContent(ViewGroup container, DesignPage.TabGroup hostRef) {
                                 // Every item in a tab is built with the same hostRef that
                                 // buildContent received. No item creates its own host.
                                 container.addView(new FontColorSwatches(hostRef).createView());
                                 container.addView(new FontColorPickerPanel(hostRef).createView());
                                 container.addView(new ColorCodePanel(hostRef).createView());
                                 // SimpleWidgetItem and MarqueeTogglePanel sit between the colour
                                 // code panel and the typeface item; the chip font tab has
                                 // neither.
                                 container.addView(new SimpleWidgetItem(hostRef).createView());
                                 container.addView(new MarqueeTogglePanel(hostRef).createView());
                                 container.addView(new FontTypeSettingItem(hostRef).createView());
                                 container.addView(new ClockSizeItem(hostRef).createView());
                             }
                         }),
                DesignPage.createTitledTab(context, 2, "背景",
                new DesignPage.TabContentBuilder() {
                             @Override
                             public void buildContent(ViewGroup container, DesignPage.TabGroup hostRef) {
                                 container.addView(new BackgroundImagePage(hostRef).createView());
                                 // RoundRadiusItem follows the image picker in the background tab;
                                 // neither item appears in the chip tabs.
                                 container.addView(new RoundRadiusItem(hostRef).createView());
                             }
                         }),
                DesignPage.createTitledTab(context, 5, "天气",
                        new DesignPage.TabContentBuilder() {
                             @Override
                             public void buildContent(ViewGroup container, DesignPage.TabGroup hostRef) {
                                 // Weather tab index 5 and the untitled tab index 16 below are the
                                 // same values ChipWeatherSettings uses for its two extra tabs.
                                 container.addView(new WeatherCityPicker(hostRef).createView());
                             }
                         }),
                DesignPage.createTab(context, 16,
                        new DesignPage.TabContentBuilder() {
                             @Override
                             public void buildContent(ViewGroup container, DesignPage.TabGroup hostRef) {
                                 // Unlike the other tabs, these entries add the value returned by
                                 // setDescription directly, without a createView call.
                                 container.addView(new DateAreaJumpItem(hostRef).setDescription("选取点击日期区域跳转的APP"));
                                 // The date picker is added before the weather picker, so it comes
                                 // first in the tab.
                                 container.addView(new WeatherAreaJumpItem(hostRef).setDescription("选取点击天气区域跳转的APP"));
                             }
                         })
        };
    }
}
