/*
 * Builds a card widget that shows the date, a clock, a custom text line and weather read from
 * stored data. bindStyle picks a clock pattern from the style and shows one of two text views,
 * chosen by the marquee flag. It fills the weather area from the stored Weather record or from
 * placeholders, and sizes the date and weather text from the clock size. bindFooter gives the
 * date, time and weather regions each their own "pkg" extra, and bindClickView opens the matching
 * app. A tap on the card, and the fillLunar, fillDate and fillEvent callbacks, start
 * WeatherDataService with three different action strings.
 */
package com.example.raccoon.dialogwidget.widget.timeclock;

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
import com.example.raccoon.dialogwidget.app.service.widget.KeepService;
import com.example.raccoon.dialogwidget.widget.weather.datasource.WeatherDataService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.AbstractWidgetBuilder;
import unnamed.WeatherIconMap;
import unnamed.WidgetKind;
import unnamed.WidgetOptions;

public class TimeClockCardView extends AbstractWidgetBuilder {
    public TimeClockCardView(Context context, AppWidget widget) {
        super(context, R.layout.widget_card_timezone, widget);
        KeepService.keepAlive();
    }

    @Override
    public void bindTitle() {

    }

    @Override
    public void bindContent() {

    }


    @Override
    public void bindClickView(int viewId, Intent clickIntent) {
        switch (viewId) {
            // The date, time and weather regions share one branch; each region's own intent
            // supplies the package to open.
            case R.id.date_content:
            case R.id.time_content:
            case R.id.weather_content:
                String pkgName = clickIntent.getStringExtra("pkg");
                if (TextUtils.isEmpty(pkgName)) {
                    FrameWorkWidget.showToast("未指定跳转APP，可双击进入编辑界面设置");
                } else {
                    DrawboardActivity.openPackage(pkgName);
                }
                break;
            // The card's empty intent lands here and requests a weather refresh through fillLunar.
            case R.id.card_layout:
                fillLunar(clickIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void bindStyle() {
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        WidgetFeature widgetFeature = widget.getWidgetFeature();

        setBackgroundImage(widgetStyle.getImgBgPath(), widgetStyle.getRoundRadius());

        setTextColor(R.id.date_content, widgetStyle.getFontColor(), "#FFFFFF");
        setTextColor(R.id.time_content, widgetStyle.getFontColor(), "#FFFFFF");
        setTextColor(R.id.weather_date_content, widgetStyle.getFontColor(), "#FFFFFF");
        setTextColor(R.id.divider, widgetStyle.getFontColor(), "#FFFFFF");

        setBubbleStyle(widgetStyle.getBubbleColor(), widgetStyle.getRoundRadius());

        // The stored clock format is parsed into a show format, and that is turned into the time
        // pattern the clock view uses.
        setTimeText(R.id.time_content,
                WidgetOptions.showFormatPattern(
                        WidgetOptions.parseShowFormat(widgetStyle.getClockFormat())));


        int textId;
        // Both text views are in the layout; a marquee of 0 uses content_define and any other
        // value uses chat_content, hiding the other one.
        if (widgetStyle.getMarquee() == 0) {
            setViewVisibility(R.id.chat_content, View.GONE);
            textId = R.id.content_define;
        } else {
            setViewVisibility(R.id.content_define, View.GONE);
            textId = R.id.chat_content;
        }
        // The chosen view is made visible explicitly, whatever visibility it had before.
        setViewVisibility(textId, View.VISIBLE);
        setTextColor(textId, widgetStyle.getFontColor(), "#FFFFFF");
        setTextWithFont(textId, textOrDefault(widgetFeature.getChatContent(), "(自定义文本)"), widgetStyle.getFontType());
        setTextViewTextSize(textId, TypedValue.COMPLEX_UNIT_SP, widgetStyle.getFontSize());

        // With no stored weather, the city shows "未知", the temperature "*", and the icon lookup
        // gets "*".
        Weather weather = Weather.getWeather(widgetFeature);
        String city = "";
        String temperature = "*";
        String iconName = "*";
        if (weather != null) {
            iconName = weather.getWea_img();
            temperature = weather.getTem();
            city = weather.getCity();
        } else {
            city = "未知";
            temperature = "*";
        }
        setImageViewResource(R.id.weather_icon, WeatherIconMap.getIconRes(iconName));
        // For example, city "X" and temperature "25" give "X" and "25℃" on two lines.
        setTextViewText(R.id.weather_date_content, String.format("%s\n%s℃", city, temperature));

        int timeClockSize = widgetStyle.getTimeClockFontSize();
        setTextViewTextSize(R.id.time_content, TypedValue.COMPLEX_UNIT_SP, timeClockSize);
        // The date and weather text is 24 sp smaller than the clock: a clock size of 36 gives 12,
        // and 48 gives 24. A clock size of 24 or less gives zero or a negative size.
        float dateSize = timeClockSize - 36 + 12;
        setTextViewTextSize(R.id.date_content, TypedValue.COMPLEX_UNIT_SP, dateSize);
        setTextViewTextSize(R.id.weather_date_content, TypedValue.COMPLEX_UNIT_SP, dateSize);
    }

    @Override
    public void bindFooter() {
        WidgetFeature widgetFeature = widget.getWidgetFeature();
        setViewClickIntent(R.id.date_content, new Intent().putExtra("pkg", widgetFeature.getDateAppPkgName()));
        setViewClickIntent(R.id.time_content, new Intent().putExtra("pkg", widgetFeature.getTimeAppPkgName()));
        setViewClickIntent(R.id.weather_content, new Intent().putExtra("pkg", widgetFeature.getWeatherAppPkgName()));
        // The empty card intent has no "pkg", so bindClickView sends it to the card_layout branch.
        setViewClickIntent(R.id.card_layout, new Intent());
    }

    @Override
    public void bindItemView(int itemId, Intent clickIntent) {
        openDesigner(widget);
    }

    @Override
    public void fillLunar(Intent intent) {
        // A card tap asks WeatherDataService for a click-triggered update.
        DataSourceService.startService(WeatherDataService.class, widget, "AW_PROVIDER_CLICK_UPDATE");
    }

    @Override
    public void fillDate(Intent intent) {
        // fillDate requests a forced weather update.
        DataSourceService.startService(WeatherDataService.class, widget, "AW_PROVIDER_FORCE_UPDATE");
    }

    @Override
    public void fillEvent(Intent intent, WidgetKind kind) {
        // Other events start the weather service with the "auto" action.
        DataSourceService.startService(WeatherDataService.class, widget, "auto");
    }
}
