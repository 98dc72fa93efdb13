/*
 * Shows a weather block: the city, a line with temperature, wind and air level, and a weather icon
 * that also launches a chosen weather app. bindStyle reads the Weather record for this widget's
 * feature and fills placeholders when there is none. The three fill calls start WeatherDataService
 * through DataSourceService, each with a different mode string: "auto" for events, a forced update
 * for date fills, and a click update for lunar fills. Taps on anything other than the icon also go
 * through the lunar fill. Tapping the icon opens the package stored in its click intent.
 */
package com.example.raccoon.dialogwidget.widget.blockweather;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.Weather;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.app.service.DataSourceService;
import com.example.raccoon.dialogwidget.widget.weather.datasource.WeatherDataService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.AbstractWidgetBuilder;
import unnamed.WeatherIconMap;
import unnamed.WidgetKind;

public class BlockWeatherView extends AbstractWidgetBuilder {

    public BlockWeatherView(Context context, AppWidget widget) {
        super(context, R.layout.widget_block_text_weather, widget);
    }

    @Override
    public void bindClickView(int id, Intent sourceIntent) {
        switch (id) {
            // Every id other than the icon leads to fillLunar, which asks the data service for a
            // click update.
            default:
                fillLunar(sourceIntent);
                break;
            case R.id.weather_open_apps:
                // The package name comes from the intent set in bindFooter. It is read from
                // getWeatherAppPkgName there.
                final String pkgname = sourceIntent.getStringExtra("pkg");
                if (TextUtils.isEmpty(pkgname)) {
                    FrameWorkWidget.showToast("未指定跳转APP，可双击进入编辑界面设置");
                    break;
                }
                DrawboardActivity.openPackage(pkgname);
                break;
        }
    }

    @Override
    public void bindItemView(int adapterViewID, Intent sourceIntent) {
        openDesigner(widget);
    }

    @Override
    public void bindStyle() {
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        WidgetFeature widgetFeature = widget.getWidgetFeature();

        setBubbleStyle(widgetStyle.getBubbleColor(), widgetStyle.getRoundRadius());

        setTextColor(R.id.weather_location, widgetStyle.getFontColor());
        setTextColor(R.id.weather_count, widgetStyle.getFontColor());

        //应用数据源
        final Weather weather = Weather.getWeather(widgetFeature);
        String img = "*";
        String city = "未知";
        String tem = "*";
        String win = "*";
        String airLevel = "*";
        if (weather != null) {
            img = weather.getWea_img();
            city = weather.getCity();
            tem = weather.getTem();
            win = weather.getWin();
            airLevel = weather.getAir_level();
        }

        setTextViewText(R.id.weather_location, city);
        setTextViewText(R.id.weather_count,
                String.format("%s%s/%s/%s", tem, "ºC", win, airLevel));
        // WeatherIconMap maps the icon key to a drawable. With no data the key passed is "*".
        setImageViewResource(R.id.weather_open_apps,
                WeatherIconMap.getIconRes(img));

    }

    @Override
    public void bindTitle() {
        return;
    }

    @Override
    public void bindContent() {
        return;
    }

    @Override
    public void bindFooter() {
        final WidgetFeature widgetFeature = widget.getWidgetFeature();
        setViewClickIntent(R.id.plug_open_timetable, new Intent());
        // This intent carries the weather app's package under "pkg", which bindClickView reads
        // when the icon is tapped.
        setViewClickIntent(R.id.weather_open_apps,
                new Intent()
                        .putExtra("pkg", widgetFeature.getWeatherAppPkgName()));
    }

    @Override
    public void fillEvent(Intent sourceIntent, WidgetKind kind) {

        // Event fills ask the weather service for an update in "auto" mode.
        DataSourceService.startService(WeatherDataService.class,
                widget,
                "auto");
    }

    @Override
    public void fillDate(Intent sourceIntent) {
        // Date fills pass the force-update mode string to the service.
        DataSourceService.startService(WeatherDataService.class,
                widget,
                "AW_PROVIDER_FORCE_UPDATE");
    }

    @Override
    public void fillLunar(Intent sourceIntent) {
        // Lunar fills, and so every tap except the icon, pass the click-update mode string.
        DataSourceService.startService(WeatherDataService.class,
                widget,
                "AW_PROVIDER_CLICK_UPDATE");
    }
}
