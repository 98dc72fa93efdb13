/*
 * Refreshes one widget's cached weather. It looks up the stored Weather row for the widget's city
 * and fetches fresh data over HTTP through Retrofit only when that row is missing or stale. After
 * a good fetch it replaces the stored row. The feature and widget records inherited from
 * DataSourceService carry the city, the city id and the last update time, and both are written
 * back after a successful fetch. Every path ends with a status message through notifyWidgetUpdate
 * and a widget redraw.
 */
package com.example.raccoon.dialogwidget.widget.weather.datasource;

import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.Weather;
import com.example.raccoon.dialogwidget.app.service.DataSourceService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.Date;

import org.litepal.LitePal;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.StringDecryptor;
import unnamed.WeatherApi;

public class WeatherDataService extends DataSourceService {

    public WeatherDataService() {
        super(StringDecryptor.decode(-229565831848421L));
    }

    @Override
    public void handleAction(Intent intent) {
        String cityId = StringDecryptor.decode(-228951651525093L); 
        // A city id on the feature overrides the default used for the local lookup.
        if (feature.getCityId() != null) {
            cityId = feature.getCityId();
        }
        Weather weatherDb = LitePal.where(StringDecryptor.decode(-228964536426981L), cityId).findFirst(Weather.class, true);  
        // Stale means at least 600,000 ms (10 × 60 × 1000) since the feature's last weather
        // update. At 599,999 ms with a stored row present, the fetch is skipped.
        if (weatherDb == null || System.currentTimeMillis() - feature.getWeatherUpdateTime() >= 10 * 60L * 1000) {
            final AppWidget data = widget;

            SystemClock.sleep(50L);

            String appkey = StringDecryptor.decode(-228857162244581L);
            String sign = StringDecryptor.decode(-228805622637029L);
            String format = StringDecryptor.decode(-228784147800549L);

            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(StringDecryptor.decode(-228745493094885L));
            GsonConverterFactory factory = GsonConverterFactory.create();
            builder.addConverterFactory(factory);
            Retrofit retrofit = builder.build();

            String city = feature.getCity();
            String cityID = feature.getCityId();

            Call<Weather> call = retrofit.create(WeatherApi.class).getWeather(appkey, sign, format, city, cityID);
            try {
                // The call runs synchronously on the calling thread.
                Response<Weather> response = call.execute();
                Weather weather = response.body();
                // Success needs HTTP 200, a parsed body and a non-empty city name. Anything else
                // falls to the error message with the HTTP reason text.
                if (response.raw().code() == 200 && weather != null && !TextUtils.isEmpty(weather.getCity())) {
                    //删除旧数据
                    LitePal.deleteAll(Weather.class, StringDecryptor.decode(-229200759628261L), weather.getCityid());
                    //保存新数据
                    weather.save();
                    // Stores the city id and name the server returned, so later lookups use them,
                    // and stamps the update time that drives the 10-minute check.
                    feature.setCityId(weather.getCityid());
                    feature.setCity(weather.getCity());
                    feature.setWeatherUpdateTime(System.currentTimeMillis());
                    feature.update(feature.getId());
                    data.setUpdateTime(new Date().getTime());
                    data.update(data.getId());
                    notifyWidgetUpdate(String.format(StringDecryptor.decode(-229119155249637L), feature.getCity()));
                } else {
                    notifyWidgetUpdate(String.format(StringDecryptor.decode(-229097680413157L), feature.getCity(), response.raw().message()));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Network and parsing failures are reported with the exception message instead of
                // being propagated.
                notifyWidgetUpdate(String.format(StringDecryptor.decode(-229041845838309L), feature.getCity(), e.getMessage()));
            }
        } else {
            notifyWidgetUpdate(StringDecryptor.decode(-228934471655909L));
        }
        // Runs on every path (fresh, still cached or failed), so the widget always redraws.
        FrameWorkWidget.updateWidget(widget);
    }



}
