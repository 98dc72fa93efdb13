/*
 * Handles the WeChat authorization result. On success it builds a Retrofit API against the base
 * URL and hands the login call for the returned code to the login fragment. Cancel and error only
 * show a toast.
 */
package unnamed;

import com.example.raccoon.dialogwidget.wxapi.WXEntryActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class WeChatLoginCallback implements WXEntryActivity.AuthCallback {
    public final LoginFragment loginFragment;

    public WeChatLoginCallback(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onResp(SendAuth.Resp resp) {
        String code = resp.code;
        // A new service is built for every response, with Gson converting bodies and the RxJava adapter
        // added to the adapter factories.
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(ApiEndpoints.BASE_URL);
        GsonConverterFactory factory = GsonConverterFactory.create();
        builder.addConverterFactory(factory);
        RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
        builder.addCallAdapterFactory(callAdapterFactory);
        WidgetApi service = builder.build().create(WidgetApi.class);

        // The fragment receives the service along with the login call built from the auth code.
        loginFragment.login(service, service.loginWx(code));
    }

    @Override
    public void onCancel(String wxToken) {
        // Cancellation shows a fixed message; the token argument is not used.
        FrameWorkWidget.showToast("取消微信绑定");
    }

    @Override
    public void onError(String message) {
        FrameWorkWidget.showToast(message);
    }
}
