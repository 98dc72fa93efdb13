/*
 * Refreshes today's horoscope for one widget and reports the outcome through notifyWidgetUpdate.
 * handleAction fetches first and then redraws the widget. refreshConstellation stops early if the
 * token is empty, if no sign is set in feature, or if the stored Constellation row for that sign
 * already has today's date string. Otherwise it builds a Retrofit client with Gson and calls the
 * "today" endpoint synchronously. On success it upserts the row by sign name and records the
 * widget's update time.
 */
package com.example.raccoon.dialogwidget.widget.constellation.datasource;

import android.content.Intent;
import android.text.TextUtils;

import com.example.raccoon.dialogwidget.app.bean.ConstellationTodayResp;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.Constellation;
import com.example.raccoon.dialogwidget.app.service.DataSourceService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.litepal.LitePal;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.ApiEndpoints;
import unnamed.ConstellationApi;

public class ConstellationDataService extends DataSourceService {
    public ConstellationDataService() {
        super("ConstellationDataService");
    }

    @Override
    public void handleAction(Intent intent) {
        // call.execute inside the refresh blocks, so the redraw below runs only after the fetch
        // and save have finished or failed.
        refreshConstellation(widget);//刷新星座数据
        FrameWorkWidget.updateWidget(widget);
    }

    /**
     * The widget parameter hides the field of the same name, but the sign is still read from the
     * inherited feature field.
     */
    public void refreshConstellation( AppWidget widget) {
        String token = ApiEndpoints.getToken();
        if (TextUtils.isEmpty(token)) {
            notifyWidgetUpdate("登录过期，请重新登录账户");
            return;
        }

        String constellationName = feature.getConstellation();
        if (TextUtils.isEmpty(constellationName)) {
            notifyWidgetUpdate("未设置星座，请进入编辑界面设置");
            return;
        }
        // The cache check compares this string with the stored datetime exactly, so a skip happens
        // only when the API returns the same year-month-day pattern in the same digits.
        String datetime = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(new Date());
        Constellation constellation = LitePal.where("name = ?", constellationName).findFirst(Constellation.class);
        // A missing row, or a row from an earlier day, falls through to a network fetch; a match
        // returns without any request.
        if (constellation != null && constellation.getDatetime().equals(datetime)) {
            notifyWidgetUpdate("今天星座运势已更新");
            return;//今日星座运势已更新
        }

    // 新建一个网络请求信息适配器
        Retrofit.Builder builder = new Retrofit.Builder();


        // A new Retrofit instance is built on every refresh, with no client reused between calls.
        builder.baseUrl(ApiEndpoints.BASE_URL);


        GsonConverterFactory factory = GsonConverterFactory.create();
        builder.addConverterFactory(factory);

        Retrofit retrofit = builder.build();

        ConstellationApi constellationApi = retrofit.create(ConstellationApi.class);
        Map<String, String> map = ApiEndpoints.buildParams();

        // The sign name and the literal "today" choose the period; the shared parameters come from
        // ApiEndpoints.buildParams.
        Call<ConstellationTodayResp> call = constellationApi.getConstellationToday(map, constellationName, "today");
    // 将构建真正的Call对象

        try {
            // This runs on the calling thread; network or I/O failures come out as IOException and
            // are handled in the catch below.
            Response<ConstellationTodayResp> response = call.execute();
            ConstellationTodayResp body = response.body();

            // Success needs both an HTTP 200 and an API code of 0; any other combination is
            // treated as a failure.
            if (response.raw().code() == 200 && body.getCode() == 0) {
            ConstellationTodayResp.Data data = body.getData();
              //成功获取到网络数据
                new Constellation()
                        .setAll(data.getAll())
                        .setColor(data.getColor())
                        .setDate(data.getDate())
                        .setDatetime(data.getDatetime())
                        .setHealth(data.getHealth())
                        .setLove(data.getLove())
                        .setMoney(data.getMoney())
                        .setWork(data.getWork())
                        .setName(data.getName())
                        .setSummary(data.getSummary())
                        .setNumber(data.getNumber())
                        .setQfriend(data.getQfriend())
                        .saveOrUpdate("name = ?", constellationName);
                // The update time is stamped only after a successful save, never on a failure or
                // an early return.
                widget.setUpdateTime(new Date().getTime());
                widget.update(widget.getId());
                notifyWidgetUpdate("星座数据更新成功");
            } else {
                // The reason shown is the HTTP status message, even when the HTTP code was 200 and
                // only the API code was non-zero.
                notifyWidgetUpdate(String.format("获取星座数据失败（%s）", response.raw().message()));
            }
      } catch (IOException e) {
        e.printStackTrace();
        notifyWidgetUpdate(String.format("获取星座数据失败（%s）", e.getMessage()));
      }
    }
}
