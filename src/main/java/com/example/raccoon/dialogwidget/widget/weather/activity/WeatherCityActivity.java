/*
 * Lets the user type a city name, queries the backend for matching cities, lists their names, and
 * returns the tapped city to the caller as the activity result. cities and the adapter are kept in
 * step: the same index in both refers to the same city, which onItemClick relies on. The request
 * runs on an io thread; its result or error is handled on the main thread, where the views can be
 * touched.
 */
package com.example.raccoon.dialogwidget.widget.weather.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.AppBaseActivity;
import com.example.raccoon.dialogwidget.app.bean.QueryCityResp;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.ApiEndpoints;
import unnamed.WidgetApi;

/**
 * The weather city search (WeatherCityPicker, request 4231): the backend's cities matching the typed
 * name; the one tapped goes back as "cityId" and "cityName".
 */
public class WeatherCityActivity extends AppBaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Runs parallel to the adapter's rows, so list position i is cities.get(i).
     */
    public final List<QueryCityResp.City> cities = new ArrayList<>();
    public ArrayAdapter<String> adapter;
    public EditText input;

    @Override
    public int getLayoutId() {
        return R.layout.activity_weather_city;
    }

    @Override
    public int getToolbarId() {
        return 0;
    }

    @Override
    public boolean showToolbar() {
        return false;
    }

    @Override
    public void initView() {
        input = findViewById(R.id.weather_city_input);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView list = findViewById(R.id.weather_city_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        findViewById(R.id.weather_city_search).setOnClickListener(this);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onBtnClick(View view) {
        // Trimmed, so a name of only spaces counts as empty and is never sent.
        String name = input.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入城市名称", Toast.LENGTH_SHORT).show();
            return;
        }
        // A new Retrofit client is built for each search. queryCity takes the shared request
        // params plus the name, and nothing is sent until subscribe.
        new Retrofit.Builder()
                .baseUrl(ApiEndpoints.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(WidgetApi.class)
                .queryCity(ApiEndpoints.buildParams(), name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showCities, e -> Toast.makeText(this, "查询失败：" + e.getMessage(), Toast.LENGTH_SHORT).show());
    }

    /** The cities found, or the backend's message when none is. */
    public void showCities(Response<QueryCityResp> response) {
        QueryCityResp body = response.body();
        // Both lists are cleared before the check, so a failed search also empties the previous
        // results.
        cities.clear();
        adapter.clear();
        if (body == null || body.getCode() != 0 || body.getData() == null) {
            // A missing body, as Retrofit gives for a non-2xx reply, shows the HTTP status; a body
            // with a nonzero code or no data shows the server's msg.
            Toast.makeText(this, body == null ? "查询失败：" + response.code() : body.getMsg(), Toast.LENGTH_SHORT).show();
            return;
        }
        // Names are added in the same order as cities, which keeps positions aligned.
        cities.addAll(body.getData());
        for (QueryCityResp.City city : cities) {
            adapter.add(city.getCityName());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes cities directly; this holds because both lists are filled together.
        QueryCityResp.City city = cities.get(position);
        // The caller reads the two extras "cityId" and "cityName"; finish then delivers the
        // result.
        setResult(RESULT_OK, new Intent().putExtra("cityId", city.getCityId()).putExtra("cityName", city.getCityName()));
        finish();
    }
}
