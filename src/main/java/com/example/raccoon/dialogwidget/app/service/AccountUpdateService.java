/*
 * Refreshes the cached login info from the server on the service's worker thread, started by
 * action name through startAction. onHandleIntent needs a cached login, skips automatic updates
 * already done today, then makes a blocking Retrofit call. Depending on the server code it caches
 * the new info, clears the login, or only reports the message. A local broadcast then passes the
 * code to listeners.
 */
package com.example.raccoon.dialogwidget.app.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;
import android.text.format.DateUtils;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.bean.LoginResp;
import com.example.raccoon.dialogwidget.app.db.LoginInfo;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.io.IOException;

import unnamed.ApiEndpoints;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.WidgetApi;

/**
 * <p>
 * {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class AccountUpdateService extends IntentService {

    public AccountUpdateService() {
        super("AccountUpdateService");
    }

    /**
     * Starts this service to perform action with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startAction(String action) {
        final Intent intent = new Intent(App.context, AccountUpdateService.class);
        intent.setAction(action);
        App.context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        final String action = intent.getAction();

        // With no cached login there is nothing to refresh, and the expired-login message appears
        // only for manual actions.
        final LoginInfo loginInfo = LoginInfo.get();
        if (loginInfo == null) {
            notifyUpdateResult(action, "登录过期，请重新登录");
            return;
        }
        // Automatic updates run at most once a day: if the stored update time is today,
        // ACTION_AUTO_UPDATE returns silently, while click and force actions continue.
        final boolean ignore = "ACTION_AUTO_UPDATE".equals(action) && DateUtils.isToday(loginInfo.getUpdateTime());
        if (ignore) {
            return;
        }

        // A new Retrofit client is built for each intent; the RxJava2 adapter is registered even
        // though this call returns a plain Call.
        final Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(ApiEndpoints.BASE_URL);
        final GsonConverterFactory converterFactory = GsonConverterFactory.create();
        builder.addConverterFactory(converterFactory);
        final RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
        builder.addCallAdapterFactory(callAdapterFactory);
        final Retrofit retrofit = builder.build();
        final WidgetApi widgetApi = retrofit.create(WidgetApi.class);
        final Call<LoginResp> respCall = widgetApi.fetchNewUserInfo(ApiEndpoints.buildParams());
        try {
            // execute blocks, which works here because onHandleIntent runs off the main thread.
            final Response<LoginResp> resp = respCall.execute();
            // A non-200 status or an empty body ends here with the response's string form as the
            // message and no broadcast.
            if (resp.raw().code() != 200 || resp.body() == null) {
                notifyUpdateResult(action, resp.toString());
                return;
            }

            final LoginResp body = resp.body();
            // Code 0 stores the new info; code 9 drops the cached login and empties the API token;
            // any other code only reports the message.
            switch (body.getCode()) {
                case 0:
                    LoginInfo.cache(body);
                    notifyUpdateResult(action, body.getMsg());
                    break;
                case 9:
                    LoginInfo.clear();
                    ApiEndpoints.token = "";
                    notifyUpdateResult(action, body.getMsg());
                    break;
                default:
                    notifyUpdateResult(action, body.getMsg());
                    break;
            }

            // Sent for every parsed body whatever its code, so listeners read the code extra, for
            // example 9, to react to a logout.
            final Intent refreshIntent = new Intent().setAction("ACTION_MAIN_LOGIN_REFRESH").putExtra("code", body.getCode());
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(refreshIntent);
        } catch (IOException e) {
            e.printStackTrace();
            notifyUpdateResult(action, e.getMessage());
        }
    }

    /**
     * Only ACTION_CLICK_UPDATE and ACTION_FORCE_UPDATE show the message; automatic updates stay
     * silent whatever the outcome.
     */
    public void notifyUpdateResult(String action, String msg) {
        //用户手动刷新时通知
        if ("ACTION_CLICK_UPDATE".equals(action) || "ACTION_FORCE_UPDATE".equals(action)) {
            FrameWorkWidget.showToast(msg);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
