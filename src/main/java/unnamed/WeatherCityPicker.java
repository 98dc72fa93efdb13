/*
 * Setting item that lets the user pick a weather city. The button click records this item as the
 * page's pending item and starts the city activity with request code 4231. When a result with that
 * code and RESULT_OK comes back, the chosen city id and name are written into the design
 * activity's widget feature and saved. The item then refreshes itself, forces the widget to reload
 * its data, and shows a loading toast.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.weather.activity.WeatherCityActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class WeatherCityPicker extends SettingItem implements View.OnClickListener{

    public WeatherCityPicker(DesignPage.TabGroup host) {
        super(host);
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.btn_select_weather_city).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results carrying the same code that onClick used are handled; all other codes are
        // ignored.
        if (requestCode == 4231) {
            //<editor-fold desc="保存选择">
            if (resultCode == Activity.RESULT_OK) {
                String cityId = data.getStringExtra("cityId");
                String cityName = data.getStringExtra("cityName");
                // Writes into the feature of WidgetDesignActivity.instance, so that field must be
                // set when the result arrives.
                WidgetFeature feature = WidgetDesignActivity.instance.getWidgetFeature();
                feature.setCityId(cityId);
                feature.setCity(cityName);
                // Both fields are written first and then saved together by the feature's id.
                feature.update(feature.getId());
                refresh();
                // The intent action asks the widget to fetch fresh data for the newly chosen city.
                FrameWorkWidget.createBuilder(getContext(), WidgetDesignActivity.instance).fillDate(new Intent("AW_PROVIDER_FORCE_UPDATE"));
                FrameWorkWidget.showToast("正在获取数据...");
            }
            //</editor-fold>
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId()== R.id.btn_select_weather_city){
            //<editor-fold desc="选择天气城市">
            // This picker is recorded on the page before the city activity starts; the designer
            // hands the result to the pages.
            host.page.pendingItem = this;

            Intent intent = new Intent(getContext(), WeatherCityActivity.class);
            // The result goes to the hosting activity rather than to this item, which is why the
            // item is recorded on the page before the activity starts.
            getActivity().startActivityForResult(intent, 4231);
            //</editor-fold>
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.options_weather;
    }
}
