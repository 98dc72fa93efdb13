/*
 * Appends two tabs to the battery block's pages. One is a titled weather tab with the city picker;
 * the other is an untitled tab whose item picks the app that a tap on the weather area opens.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

import java.util.Arrays;

/** BLOCK_WEATHER: the block pages, the weather city and the app a tap on the weather opens. */
public class BlockWeatherSettings extends BlockBatterySettings {

    @Override
    public DesignPage[] createPages(Context context, AppWidget widget) {
        DesignPage[] pages = super.createPages(context, widget);
        // Two slots are added and both are filled below: with the parent's two pages, the weather
        // tab is index 2 and the app tab index 3.
        DesignPage[] all = Arrays.copyOf(pages, pages.length + 2);
        all[pages.length] = DesignPage.createTitledTab(context, 5, "天气", new DesignPage.TabContentBuilder() {
            @Override
            public void buildContent(ViewGroup container, DesignPage.TabGroup tab) {
                container.addView(new WeatherCityPicker(tab).createView());
            }
        });
        all[pages.length + 1] = DesignPage.createTab(context, 16, new DesignPage.TabContentBuilder() {
            @Override
            public void buildContent(ViewGroup container, DesignPage.TabGroup tab) {
                container.addView(new WeatherAreaJumpItem(tab).setDescription("选取点击天气区域跳转的APP"));
            }
        });
        return all;
    }
}
