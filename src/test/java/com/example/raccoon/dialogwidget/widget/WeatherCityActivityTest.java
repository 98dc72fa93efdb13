/*
 * Runs WeatherCityActivity against a local BackendServer, with ApiEndpoints.BASE_URL pointed at it
 * before the activity is built. Setup signs in through the backend's WeChat login and caches the
 * response with LoginInfo.cache, so the activity searches as a signed-in user. The test searches
 * by name, waits with Host.settle for the reply that arrives off the main thread, and reads either
 * the toast or the result list.
 */
package com.example.raccoon.dialogwidget.widget;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.example.raccoon.backend.BackendServer;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.bean.LoginResp;
import com.example.raccoon.dialogwidget.app.db.LoginInfo;
import com.example.raccoon.dialogwidget.host.Host;
import com.example.raccoon.dialogwidget.widget.weather.activity.WeatherCityActivity;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import unnamed.ApiEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The weather city search against the backend stand-in: the city picked goes back with its id; an unknown name is told. */
@RunWith(RobolectricTestRunner.class)
public class WeatherCityActivityTest {
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(0);
        // BASE_URL is a static field, so it has to point at this server before the activity sends
        // any request.
        ApiEndpoints.BASE_URL = backend.url();
        // The city search is for signed-in users: sign in with WeChat as the app does.
        String code = backend.wechatAuthorize("openid-1", "raccoon").trim();
        // try-with-resources closes the response once its body has been read and parsed into a
        // LoginResp.
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(backend.url() + "dialogwidget/user/login/wx/" + code).build()).execute()) {
            LoginInfo.cache(new Gson().fromJson(response.body().string(), LoginResp.class));
        }
    }

    @After
    public void stopBackend() throws Exception {
        // Each test starts its own server, so the server is stopped after every test.
        backend.stop();
    }

    @Test
    public void theCityPickedFromTheSearchGoesBackWithItsId() {
        WeatherCityActivity activity = Robolectric.buildActivity(WeatherCityActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.weather_city_input)).setText("火星");
        activity.findViewById(R.id.weather_city_search).performClick();
        // The search reply arrives asynchronously; settle waits until the condition holds and
        // reports whether it did.
        assertTrue(Host.settle(() -> "没有找到该城市".equals(ShadowToast.getTextOfLatestToast())));

        ((EditText) activity.findViewById(R.id.weather_city_input)).setText("上海");
        activity.findViewById(R.id.weather_city_search).performClick();
        ListView list = activity.findViewById(R.id.weather_city_list);
        assertTrue(Host.settle(() -> list.getAdapter().getCount() == 1));
        // The search for 上海 returns exactly one entry, shown by its name.
        assertEquals("上海", list.getAdapter().getItem(0));
        // Picking the single result finishes the activity with RESULT_OK and returns the city's id
        // and name as extras.
        list.performItemClick(null, 0, 0);
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("101020100", shadow.getResultIntent().getStringExtra("cityId"));
        assertEquals("上海", shadow.getResultIntent().getStringExtra("cityName"));
    }
}
