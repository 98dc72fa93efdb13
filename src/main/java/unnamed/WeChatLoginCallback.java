package unnamed;

import com.example.raccoon.dialogwidget.wxapi.WXEntryActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * Exchanges the one-time WeChat auth code for a login through the widget API.
 */
public class WeChatLoginCallback implements WXEntryActivity.AuthCallback {
    public final AccountLoginFragment presenter;

    public WeChatLoginCallback(AccountLoginFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResp(SendAuth.Resp resp) {
        LoginFragment loginFragment = this.presenter;
        String code = resp.code;
        int requestCode = AccountLoginFragment.LOGIN_REQUEST_CODE;
        // A new service is built for every response, with Gson converting bodies and RequestHeader
        // added to the adapter factories.
        ConverterRegistry.Builder builder = new ConverterRegistry.Builder();
        builder.baseUrl(StatusCheckInterceptor.BASE_URL);
        GsonConverterFactory factory = GsonConverterFactory.create();
        builder.converterFactories.add(factory);
        RequestHeader requestHeader = RequestHeader.create();
        builder.adapterFactories.add(requestHeader);
        WidgetApi service = builder.build().create(WidgetApi.class);

        loginFragment.login(service, service.loginByWeChat(StatusCheckInterceptor.getClientId(), code));
    }

    /**
     * Cancelling only shows a toast; no login request is made.
     */
    @Override
    public void onCancel(String wxToken) {
        FrameWorkWidget.showToast("取消微信绑定");
    }

    @Override
    public void onError(String message) {
        FrameWorkWidget.showToast(message);
    }
}
