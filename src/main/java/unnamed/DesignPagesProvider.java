package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

public class DesignPagesProvider implements PageProvider {
    @Override
    public DialogFactory[] getPages(Context context, AppWidget appWidget) {
        // Array order is the tab order. The numeric argument to newTab and newTitledTab is passed
        // through unchanged, and only tabs made with newTitledTab carry a title string.
        return new DialogFactory[]{DialogFactory.newTab(context, 0,
                new DialogFactory.TabContentBuilder() {
                    @Override
                    public void buildTab(ViewGroup container, DialogFactory.TabGroup hostRef) {
                        // addView appends, so items show in the container in the order added here.
                        // Reordering these lines reorders the panel.
                        container.addView(new BubbleSettingsView(hostRef).createView());
                        container.addView(new ColorPickerPanel(hostRef).createView());
                        container.addView(new FillColorItem(hostRef).createView());
                    }
                }),
                DialogFactory.newTitledTab(context, 1, "字体",
                new DialogFactory.TabContentBuilder() {
                             @Override
                             public void buildTab(ViewGroup container, DialogFactory.TabGroup hostRef) {
                                 // Every item in a tab is built with the same hostRef that
                                 // buildTab received. No item creates its own host.
                                 container.addView(new BorderSettingsView(hostRef).createView());
                                 container.addView(new ShadowSettingsView(hostRef).createView());
                                 container.addView(new ColorCodePanel(hostRef).createView());
                                 container.addView(new SimpleWidgetItem(hostRef).createView());
                                 container.addView(new MarqueeTogglePanel(hostRef).createView());
                                 container.addView(new FontWeightItem(hostRef).createView());
                                 container.addView(new FontSizeItem(hostRef).createView());
                             }
                         }),
                DialogFactory.newTitledTab(context, 2, "背景",
                new DialogFactory.TabContentBuilder() {
                             @Override
                             public void buildTab(ViewGroup container, DialogFactory.TabGroup hostRef) {
                                 container.addView(new BackgroundImagePage(hostRef).createView());
                                 container.addView(new RoundRadiusItem(hostRef).createView());
                             }
                         }),
                DialogFactory.newTitledTab(context, 5, "天气",
                        new DialogFactory.TabContentBuilder() {
                             @Override
                             public void buildTab(ViewGroup container, DialogFactory.TabGroup hostRef) {
                                 container.addView(new WeatherCityPicker(hostRef).createView());
                             }
                         }),
                DialogFactory.newTab(context, 16,
                        new DialogFactory.TabContentBuilder() {
                             @Override
                             public void buildTab(ViewGroup container, DialogFactory.TabGroup hostRef) {
                                 // Unlike the other tabs, these entries add the value returned by
                                 // withDescription directly, without a createView call.
                                 container.addView(new PackagePickerPage(hostRef).withDescription("选取点击日期区域跳转的APP"));
                                 container.addView(new WeatherAppPickerPage(hostRef).withDescription("选取点击天气区域跳转的APP"));
                             }
                         })
        };
    }
}
