/*
 * Builds the bubble weather widget on the text widget's views. The text shows city, temperature
 * and condition from the stored Weather row, or a prompt to refresh when there is none. A click on
 * the button opens the package stored in the widget's features. Every other clicked view, and the
 * hooks fillDate, fillLunar and fillEvent, start WeatherDataService for this widget, each with its
 * own trigger string.
 */
package com.example.raccoon.dialogwidget.widget.weather;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.Weather;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.service.DataSourceService;
import com.example.raccoon.dialogwidget.widget.text.TextView;
import com.example.raccoon.dialogwidget.widget.weather.datasource.WeatherDataService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.WidgetKind;

/**
 * Bubble weather: the text widget's bubble and picture, with the city's stored weather as the text
 * (as the chip weather shows it). The picture opens the weather app; the bubble fetches the weather.
 */
public class WeatherView extends TextView {

    public WeatherView(Context context, AppWidget widget) {
        super(context, widget);
    }

    @Override
    public void bindStyle() {
        super.bindStyle();
        Weather weather = Weather.getWeather(widget.getWidgetFeature());
        String text = "请重新刷新数据";
        if (weather != null) {
            // Example: city "Beijing", tem "21" and wea "Sunny" give "Beijing 21ºC Sunny".
            text = String.format("%s %s\u00baC %s", weather.getCity(), weather.getTem(), weather.getWea());
        }
        setTextWithFont(R.id.text_content, text, widget.getWidgetStyle().getFontType());
    }

    @Override
    public void bindFooter() {
        WidgetFeature feature = widget.getWidgetFeature();
        // Only the button's intent carries data; the card's intent stays empty because
        // bindClickView ignores the extras of every view except the button.
        setViewClickIntent(R.id.text_btn, new Intent().putExtra("pkg", feature.getWeatherAppPkgName()));
        setViewClickIntent(R.id.card_layout, new Intent());
    }

    @Override
    public void bindClickView(int viewId, Intent intent) {
        // Any view other than the button falls through to fillLunar, which starts a
        // click-triggered fetch.
        if (viewId != R.id.text_btn) {
            fillLunar(intent);
            return;
        }
        String pkg = intent.getStringExtra("pkg");
        if (TextUtils.isEmpty(pkg)) {
            // With no package stored, the click only shows a toast pointing to the edit screen.
            FrameWorkWidget.showToast("未指定跳转APP，可双击进入编辑界面设置");
        } else {
            DrawboardActivity.openPackage(pkg);
        }
    }

    @Override
    public void fillDate(Intent intent) {
        // The three hooks differ only in the trigger string they pass to the service.
        DataSourceService.startService(WeatherDataService.class, widget, "AW_PROVIDER_FORCE_UPDATE");
    }

    @Override
    public void fillLunar(Intent intent) {
        DataSourceService.startService(WeatherDataService.class, widget, "AW_PROVIDER_CLICK_UPDATE");
    }

    @Override
    public void fillEvent(Intent intent, WidgetKind kind) {
        DataSourceService.startService(WeatherDataService.class, widget, "auto");
    }
}
