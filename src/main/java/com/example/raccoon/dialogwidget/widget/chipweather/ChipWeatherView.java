/*
 * Renders a chip-style weather widget. The constructor picks a layout from the stored text
 * direction, and bindStyle fills the chip text from the saved weather record. bindFooter attaches
 * click intents that bindClickView later dispatches by view id: the image opens the package stored
 * in its intent, and every other id goes through fillLunar to request a click-triggered update.
 * fillDate, fillLunar and fillEvent each start WeatherDataService with a different action string:
 * force, click and auto.
 */
package com.example.raccoon.dialogwidget.widget.chipweather;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;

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
import unnamed.WidgetOptions;
import unnamed.WidgetKind;

public class ChipWeatherView extends AbstractWidgetBuilder {

    public ChipWeatherView(Context context, AppWidget appWidget) {
        // The direction int becomes its decimal text before parsing, so a stored direction of 2 is
        // passed as "2".
        super(context, WidgetOptions.chipLayoutId(WidgetOptions.parseChipTextDirection("" + appWidget.getWidgetStyle().getDirection())), appWidget);
    }

    @Override
    public void bindContent() {
    }

    @Override
    public void bindTitle() {
    }

    @Override
    public void bindClickView(int id, Intent fillInIntent) {
        // The default branch comes first but does not change matching. Every id except the image,
        // including the chip and the row around it, requests a click-triggered weather update.
        switch (id) {
            default:
                // fillLunar ignores the intent and only starts the service with the click-update
                // action.
                fillLunar(fillInIntent);
                break;
            case R.id.chip_icon:
                String pkg = fillInIntent.getStringExtra("pkg");
                // If the image's pkg extra is null or empty, no weather app is set, so a hint
                // toast is shown and nothing is launched.
                if (TextUtils.isEmpty(pkg)) {
                    FrameWorkWidget.showToast("未指定跳转APP，可双击进入编辑界面设置");
                    return;
                }
                DrawboardActivity.openPackage(pkg);
                break;
        }
    }

    @Override
    public void bindItemView(int id, Intent fillInIntent) {
        // Any item click opens the designer for this widget, whatever the id.
        openDesigner(widget);
    }

    @Override
    public void bindStyle() {
        WidgetStyle ws = widget.getWidgetStyle();
        WidgetFeature wf = widget.getWidgetFeature();
        setBubbleColor(ws.getBubbleColor());
        setTextColor(R.id.chip_content, ws.getFontColor());
        setTextViewTextSize(R.id.chip_content, TypedValue.COMPLEX_UNIT_SP, ws.getFontSize());
        setShapeGravity(R.id.chip_do, ws.getGravity());
        Weather weather = Weather.getWeather(wf);
        // This placeholder, asking the user to refresh, stays when no weather record exists for
        // the feature.
        String weatherText = "请重新刷新数据";
        if (weather != null) {
            weatherText = String.format("%s %s\u00baC %s", weather.getCity(), weather.getTem(), weather.getWea());
        }
        setTextWithFont(R.id.chip_content, weatherText, ws.getFontType());
        setImage(R.id.chip_icon, ws.getImgPath());

    }

    @Override
    public void bindFooter() {
        WidgetFeature wf = widget.getWidgetFeature();
        // Only the image carries a package. The chip and its row get empty intents, so they
        // fall to the update branch.
        setViewClickIntent(R.id.chip_icon, new Intent().putExtra("pkg", wf.getWeatherAppPkgName()));
        setViewClickIntent(R.id.chip_do, new Intent());
        setViewClickIntent(R.id.chip_return, new Intent());
    }

    @Override
    public void fillDate(Intent inFillIntent) {
        // The force-update action is used here, unlike the click and auto actions in the other two
        // fill callbacks.
        DataSourceService.startService(WeatherDataService.class, widget, "AW_PROVIDER_FORCE_UPDATE");
    }

    @Override
    public void fillLunar(Intent inFillIntent) {
        DataSourceService.startService(WeatherDataService.class, widget, "AW_PROVIDER_CLICK_UPDATE");

    }

    @Override
    public void fillEvent(Intent inFillIntent, WidgetKind tag) {
        DataSourceService.startService(WeatherDataService.class, widget, "auto");
    }

}
