/*
 * Tests the constellation widget under Robolectric against a backend server, and each test gets a
 * freshly placed CONSTELLATION widget from @Before. The sign is written straight into the widget's
 * stored feature and pushed to the view through FrameWorkWidget.updateWidget. A footer tap starts
 * the fetch, and the reading is then read back as the single row of ConstellationService's
 * factory. Expected values come from asking the backend directly for the same sign with the user's
 * token, so the test holds whatever reading the server returns.
 */
package com.example.raccoon.dialogwidget.widget.constellation;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.example.raccoon.backend.BackendServer;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.bean.ConstellationTodayResp;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.host.Host;
import com.example.raccoon.dialogwidget.host.Screens;
import com.example.raccoon.dialogwidget.host.Widgets;
import com.example.raccoon.dialogwidget.widget.BackendUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.ApiEndpoints;
import unnamed.ConstellationApi;
import unnamed.ConstellationPreview;

import static org.junit.Assert.assertEquals;

/** The constellation widget against the backend stand-in: today's reading of the chosen sign, fetched once a day. */
@RunWith(RobolectricTestRunner.class)
public class ConstellationWidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;
    /**
     * Placed fresh before every test, so the two tests never share a sign or a stored reading.
     */
    private Widgets widgets;
    private Screens screens;

    @Before
    public void placeWidget() throws Exception {
        backend = BackendServer.start(0);
        ApiEndpoints.BASE_URL = backend.url();
        widgets = new Widgets("CONSTELLATION");
        screens = new Screens();
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
    }

    @Test
    public void showsTheSignsScoresForTodayFetchedOnce() throws Exception {
        // The preview shows a fixed sample sign, independent of the placed widget.
        assertEquals("白羊座", text(new ConstellationPreview().createView(), R.id.tv_constellation));
        BackendUser user = new BackendUser(backend, "13800000021").inApp();
        chooseSign("天秤座");
        assertEquals("天秤座", text(widgets.view(), R.id.tv_constellation));

        tapFooter();
        assertEquals("星座数据更新成功", ShadowToast.getTextOfLatestToast());
        ConstellationTodayResp.Data today = new Retrofit.Builder().baseUrl(backend.url())
                .addConverterFactory(GsonConverterFactory.create()).build().create(ConstellationApi.class)
                .getConstellationToday(Collections.singletonMap("token", user.token()), "天秤座", "today").execute().body().getData();
        View row = row();
        // The overall and love scores are shown with "%" appended; colour, friend and summary are
        // shown as received.
        assertEquals(today.getAll() + "%", text(row, R.id.score_all));
        assertEquals(today.getLove() + "%", text(row, R.id.score_love));
        assertEquals(today.getColor(), text(row, R.id.score_color));
        assertEquals(today.getQfriend(), text(row, R.id.qfriend));
        assertEquals(today.getSummary(), text(row, R.id.summary));

        // Today's reading is kept: a second tap asks nothing of the backend.
        backend.stop();
        tapFooter();
        assertEquals("今天星座运势已更新", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void needsALoginASignAndAnAnswer() throws Exception {
        chooseSign("白羊座");
        tapFooter();
        // A sign is set but no user exists, so the fetch stops at the login check.
        assertEquals("登录过期，请重新登录账户", ShadowToast.getTextOfLatestToast());

        new BackendUser(backend, "13800000022").inApp();
        // An empty sign shows a placeholder in the widget, and the fetch is refused with a prompt
        // to set one.
        chooseSign("");
        tapFooter();
        assertEquals("未设置星座，请进入编辑界面设置", ShadowToast.getTextOfLatestToast());
        assertEquals("(未选择星座)", text(widgets.view(), R.id.tv_constellation));

        MockWebServer down = new MockWebServer();
        down.enqueue(new MockResponse().setResponseCode(500).setBody("服务器错误"));
        down.start();
        ApiEndpoints.BASE_URL = down.url("/").toString();
        chooseSign("白羊座");
        tapFooter();
        assertEquals("获取星座数据失败（Server Error）", ShadowToast.getTextOfLatestToast());
        // After the failed fetch, the list has no row.
        assertEquals(0, factory().getCount());
        down.shutdown();
    }

    /** The sign, as the widget's settings page stores it. */
    private void chooseSign(String sign) {
        AppWidget widget = widgets.widget();
        widget.getWidgetFeature().setConstellation(sign);
        // The feature is updated by its own id, and updateWidget then redraws from the stored
        // AppWidget.
        widget.getWidgetFeature().update(widget.getWidgetFeature().getId());
        com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget.updateWidget(widgets.widget());
    }

    private void tapFooter() throws Exception {
        widgets.tap(R.id.ll_footer, 1);
        screens.follow();
        // settle after follow lets the fetch finish before the caller reads the toast.
        Host.settle();
    }

    private RemoteViewsService.RemoteViewsFactory factory() {
        Intent intent = new Intent(app, ConstellationService.class).putExtra("AW_PROVIDER_WIDGET_DB_ID", widgets.widget().getId());
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.setupService(ConstellationService.class).onGetViewFactory(intent);
        factory.onCreate();
        // onDataSetChanged makes the factory read whatever is stored now.
        factory.onDataSetChanged();
        return factory;
    }

    /** The list's one row, as the launcher gets it from the widget's RemoteViewsService. */
    private View row() {
        RemoteViewsService.RemoteViewsFactory factory = factory();
        assertEquals(1, factory.getCount());
        // Fails unless there is exactly one row; apply inflates that row with no parent.
        return factory.getViewAt(0).apply(app, null);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
