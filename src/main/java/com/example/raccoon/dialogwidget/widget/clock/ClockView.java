/*
 * Builds a clock widget's remote views from the widget's stored style and feature settings:
 * background, bubble colours, a custom bubble text, and a footer showing time and weather. The
 * weather footer reads the latest Weather record for the feature and falls back to placeholder
 * values when there is none. The footer time and weather areas each carry an intent with a "pkg"
 * extra, which bindClickView reads back to open that app. A tap on the footer body and the fill
 * methods start WeatherDataService through DataSourceService, each with its own action string.
 */
package com.example.raccoon.dialogwidget.widget.clock;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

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

public class ClockView extends AbstractWidgetBuilder {

    public ClockView(Context context, AppWidget widget) {
        super(context, R.layout.bubble_clock, widget);
    }
    @Override
    public void bindStyle() {
        WidgetStyle style = widget.getWidgetStyle();
        WidgetFeature feature = widget.getWidgetFeature();
        setBackgroundImage(style.getImgBgPath(),style.getRoundRadius());
        setTextColor(R.id.tv_footer_time, style.getFontColor(), "#FFFFFF");
        setTextColor(R.id.tv_footer_weather, style.getFontColor(), "#FFFFFF");
        setBubbleStyle(style.getBubbleColor(), style.getRoundRadius());
        // Only one of the two bubble text views is shown, depending on the marquee setting
        int viewId;
        // A marquee value of 0 selects tv_bubble_marquee, and any non-zero value selects
        // tv_bubble; each branch hides the other view.
        if (style.getMarquee() == 0) {
            setViewVisibility(R.id.tv_bubble, View.GONE);
            viewId = R.id.tv_bubble_marquee;
        } else {
            setViewVisibility(R.id.tv_bubble_marquee, View.GONE);
            viewId = R.id.tv_bubble;
        }
        // The chosen view is set VISIBLE explicitly, whatever its layout default is.
        setViewVisibility(viewId, View.VISIBLE);
        setTextColor(viewId, style.getFontColor(), "#FFFFFF");
        // Falls back to a placeholder label when textOrDefault does not accept the stored chat
        // content.
        setTextWithFont(viewId, textOrDefault(feature.getChatContent(), "(自定义文本)"), style.getFontType());
        setTextViewTextSize(viewId, TypedValue.COMPLEX_UNIT_SP, style.getFontSize());

        String weatherStr = "*";//无天气数据时的默认值
        String temperature = "*";
        String city="未知";
        // getWeather may return null, for example before any data has been fetched, and the
        // placeholders above are then kept.
        Weather weather = Weather.getWeather(feature);
        if (weather != null) {
            weatherStr = weather.getWea_img();
            temperature = weather.getTem();
            city = weather.getCity();
        }
        // With no weather data, the icon is looked up for "*".
        setImageViewResource(R.id.iv_footer_weather, WeatherIconMap.getIconRes(weatherStr));
        // For example, city "Paris" and tem "18" render "Paris 18℃"; with no data this becomes the
        // unknown-city label followed by "*℃".
        setTextViewText(R.id.tv_footer_weather, String.format("%s %s℃", city, temperature));

        // Both footer texts use the clock font size, not the bubble font size used above.
        setTextViewTextSize(R.id.tv_footer_weather, TypedValue.COMPLEX_UNIT_SP, style.getClockFontSize());
        setTextViewTextSize(R.id.tv_footer_time, TypedValue.COMPLEX_UNIT_SP, style.getClockFontSize());

    }

    @Override
    public void bindTitle() {

    }
    @Override
    public void bindFooter() {
        WidgetFeature feature = widget.getWidgetFeature();
        setViewClickIntent(R.id.ll_footer, new Intent());
        // The "pkg" extra is read back in bindClickView to decide which app to open; it may be
        // empty if none was chosen.
        setViewClickIntent(R.id.ll_footer_time, new Intent().putExtra("pkg", feature.getDateAppPkgName()));
        setViewClickIntent(R.id.ll_footer_weather, new Intent().putExtra("pkg", feature.getWeatherAppPkgName()));
        setViewClickIntent(R.id.ll_footer, new Intent());
    }

    @Override
    public void bindContent() {

    }

    @Override
    public void bindItemView(int viewId, Intent fillInIntent) {

        // Any list item click opens the designer for this widget.
        openDesigner(widget);
    }
    @Override
    public void bindClickView(int viewId, Intent fillInIntent) {
        switch (viewId) {
            case R.id.ll_footer_weather:
            case R.id.ll_footer_time:
                // The package comes from the extra set in bindFooter; if it is null or empty, a
                // toast tells the user to double-tap to set a target app.
                String pkgName = fillInIntent.getStringExtra("pkg");
                if (TextUtils.isEmpty(pkgName)) {
                    FrameWorkWidget.showToast("未指定跳转APP，可双击进入编辑界面设置");
                } else {
                    DrawboardActivity.openPackage(pkgName);
                }
                break;
            case R.id.ll_footer:
                // A tap on the footer body asks WeatherDataService for a refresh with the
                // click-update action.
                fillLunar(fillInIntent);
                break;
        }
    }
    @Override
    public void fillDate(Intent fillInIntent) {
        // Same service as the click path, but with the force-update action.
        DataSourceService.startService(WeatherDataService.class, widget, "AW_PROVIDER_FORCE_UPDATE");
    }

    @Override
    public void fillLunar(Intent fillInIntent) {
        DataSourceService.startService(WeatherDataService.class, widget, "AW_PROVIDER_CLICK_UPDATE");
    }

    @Override
    public void fillEvent(Intent fillInIntent, WidgetKind widgetKind) {
        DataSourceService.startService(WeatherDataService.class, widget, "auto");
    }

}
