/*
 * Drives a sign-in screen that logs in with a region code, phone number and SMS verification code,
 * or hands off to a WeChat login. Requesting a code registers smsEventHandler with SMSSDK, and a
 * successful SMS event starts a one-second countdown whose stages are handled by separate callback
 * classes. The login button builds a Retrofit WidgetApi and passes its login observable to login,
 * which checks and caches the response off the main thread, downloads any WeChat avatar, then
 * finishes the activity on success. The last entered phone number is kept in shared preferences
 * and refilled into the phone field, and onDestroy disposes pending work and unregisters the SMS
 * handler.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.bean.LoginResp;
import com.example.raccoon.dialogwidget.app.db.LoginInfo;
import com.example.raccoon.dialogwidget.app.utils.MD5Utils;
import com.example.raccoon.dialogwidget.wxapi.WXEntryActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoginFragment extends BaseWidgetFragment implements View.OnClickListener {
    public LinearLayout layoutPhone;
    public AppCompatButton loginButton;
    public AppCompatButton getCodeButton;
    public ImageView wechatButton;
    public EditText regionInput;
    public TextView agreementText;
    public TextView hintText;
    public EditText phoneInput;
    public EditText codeInput;
    public LinearLayout agreementLayout;
    public Disposable disposable;
    public Disposable loginDisposable;
    public ProgressDialog progressDialog;

    /**
     * Only event 2 is acted on: result -1 starts a countdown whose ticks pass through
     * CountdownFunction and CountdownFormatter and reach VerifyCodeCallback on the main thread,
     * and any other result shows data as a toast.
     */
    public EventHandler smsEventHandler = new EventHandler() {
        public void afterEvent(int event, int result, Object data) {
            Log.i("TAG", "afterEvent: " + event + "  " + result);
            if (event == 2) {
                if (result == -1) {
                    // With count 30, take keeps 31 ticks, the first at once and the last 30
                    // seconds after subscribing, and the same 30 is passed to CountdownFunction as
                    // an int.
                    long count = 30;
                    // 每秒发出一次，共 count + 1 次
                    Observable.interval(0, 1, TimeUnit.SECONDS, Schedulers.computation())
                            .take(count + 1)
                            .subscribeOn(Schedulers.io())
                            .map(new CountdownFunction(LoginFragment.this, (int) count))
                            .map(new CountdownFormatter(LoginFragment.this))
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(new VerifyCodeSubscribeCallback(LoginFragment.this))
                            .subscribe(new VerifyCodeCallback(LoginFragment.this));
                } else {
                    FrameWorkWidget.showToast(data.toString());
                }
            }
        }
    };

    /**
     * The phone is checked before the region, so with both empty only the phone toast shows. The
     * phone is saved only after the code request is made, which lets populateView refill it next
     * time.
     */
    public void sendVerificationCode() {
        SMSSDK.registerEventHandler(smsEventHandler); // 注册短信回调
        String[] inputs = getInputs();
        if (TextUtils.isEmpty(inputs[1])) {
            FrameWorkWidget.showToast("请填写手机号");
            return;
        }
        if (TextUtils.isEmpty(inputs[0])) {
            FrameWorkWidget.showToast("请输入区号！中国大陆区号为86");
            return;
        }
        SMSSDK.getVerificationCode(inputs[0], inputs[1]);
        SharedPreferences.Editor editor = getContext().getSharedPreferences(CropConstants.PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(CropConstants.PREF_PHONE, inputs[1]);
        editor.apply();
    }

    /**
     * Index 0 holds the region code and index 1 the phone number, both as typed and untrimmed;
     * each caller checks them for emptiness itself.
     */
    public String[] getInputs() {
        return new String[]{regionInput.getText().toString(), phoneInput.getText().toString()};
    }

    /**
     * The request and both maps run on the io scheduler, which AvatarDownload needs because it
     * makes a blocking execute call; only the observer is moved to the main thread. service is
     * used only for the avatar download.
     */
    public void login(final WidgetApi service, final Observable<Response<LoginResp>> observable) {
        observable.subscribeOn(Schedulers.io()).map(new Function<Response<LoginResp>, LoginResp>() {
            @Override
            public LoginResp apply(Response<LoginResp> resp) throws Exception {
                // A non-200 status or empty body becomes an HttpException carrying errorBody.
                // An HTTP 200 with a nonzero app code becomes a RuntimeException whose message
                // contains the server msg.
                if (resp.raw().code() == 200 && resp.body() != null) {
                    LoginResp loginResp = resp.body();
                    if (loginResp.getCode() != 0) {
                        throw new RuntimeException(String.format("登录失败（%s）", loginResp.getMsg()));
                    } else {
                        // Caching has to come first, because AvatarDownload reads the avatar URL
                        // through LoginInfo.get() rather than from the response it is handed.
                        LoginInfo.cache(loginResp);
                        return loginResp;
                    }
                } else throw new HttpException(resp.errorBody());
            }
        }).map(new AvatarDownload(service))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginResp>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // onSubscribe runs synchronously on the thread that calls subscribe, the
                        // main thread when login is reached from onClick, so the dialog can be
                        // created and shown here.
                        progressDialog = new ProgressDialog(getContext());
                        // Kept so that onDestroy can dispose a request still running.
                        loginDisposable = disposable;
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("登录中...");
                        progressDialog.show();
                    }

                    @Override
                    public void onNext(LoginResp loginResp) {
                        // On success the activity is finished with RESULT_OK, and onComplete
                        // dismisses the dialog afterwards.
                        FrameWorkWidget.showToast(loginResp.getMsg());
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finishAndRemoveTask();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The dialog is dismissed on both terminal paths. The toast shows the
                        // RuntimeException text for a nonzero app code, or the message of the
                        // HttpException or network failure.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        FrameWorkWidget.showToast(throwable.getMessage());
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Downloads the WeChat avatar of the cached login into the cache that the profile shows it
     * from; the WeChat login and the WeChat bind both run it.
     */
    public static class AvatarDownload implements Function<LoginResp, LoginResp> {
        /**
         * Only its download call is used, and it runs synchronously, so apply must run off the
         * main thread, as login arranges.
         */
        public final WidgetApi service;

        public AvatarDownload(WidgetApi service) {
            this.service = service;
        }

        @Override
        public LoginResp apply(LoginResp loginResp) throws IOException {
            // An empty or missing URL skips all the work and returns loginResp unchanged.
            String wxHeadImgUrl = LoginInfo.get().getWxHeadImgUrl();
            if (!TextUtils.isEmpty(wxHeadImgUrl)) {
                // Naming the file by the MD5 hex of the URL maps the same URL to the same file and
                // the same cacheMap key every time.
                String cacheName = MD5Utils.md5Hex(wxHeadImgUrl.getBytes());
                File cacheFile = new File(CropConstants.CACHE_DIR, cacheName);
                if (cacheFile.exists()) {
                    // Deleting first means a failed download leaves no stale avatar file behind.
                    cacheFile.delete();
                }
                Response<ResponseBody> res = service.download(wxHeadImgUrl).execute();
                // A non-200 answer or empty body saves nothing but still returns loginResp, so the
                // login succeeds without an avatar. An IOException from execute reaches the
                // observer's onError instead.
                if (res.raw().code() == 200 && res.body() != null) {
                    ResponseBody body = res.body();
                    InputStream inputStream = body.byteStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    // The bitmap is written as JPEG at quality 80 and kept in memory under the
                    // same key as its file name.
                    AppUtils.saveBitmap(bitmap, new File(CropConstants.CACHE_DIR, cacheName), Bitmap.CompressFormat.JPEG, 80);
                    BitmapCache.cacheMap.put(cacheName, bitmap);
                }
            }
            return loginResp;
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_login, null);
    }

    public static final String PRIVACY_POLICY_URL = "https://policy.example/PrivacyPolicy.md";
    public static final String USER_AGREEMENT_URL = "https://policy.example/UserAgreement.md";
    public static final int DEFAULT_VALUE = 0;
    public static final int LOGIN_REQUEST_CODE = 31223;

    @Override
    public void restoreArguments() {

    }

    @Override
    public void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        // The login request too, so that its answer does not reach a fragment that is gone.
        if (loginDisposable != null) {
            loginDisposable.dispose();
        }
        SMSSDK.unregisterEventHandler(smsEventHandler); // 注销短信回调
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with no parent means the root's XML layout parameters are not applied;
        // populateView then binds the views and listeners.
        View widgetView = inflater.inflate(R.layout.activity_login, null);
        populateView(widgetView);
        return widgetView;
    }

    @Override
    public void onClick(View v) {
        // Only the three ids that populateView wires to this listener are handled; any other id
        // does nothing.
        switch (v.getId()) {
            case R.id.getVerificationCode:
                sendVerificationCode();
                break;
            case R.id.wechat:
                WXEntryActivity.login(getContext(), new WeChatLoginCallback(this));
                break;
            case R.id.login:
                // Phone, region, then code are checked in that order, and the first empty one
                // stops the login with a toast.
                String[] inputs = getInputs();
                if (TextUtils.isEmpty(inputs[1])) {
                    FrameWorkWidget.showToast("请填写手机号");
                    return;
                }
                if (TextUtils.isEmpty(inputs[0])) {
                    FrameWorkWidget.showToast("请输入区号！中国大陆区号为86");
                    return;
                }
                String code = codeInput.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    FrameWorkWidget.showToast("请输入验证码");
                    return;
                }
                // The phone is saved before the request, so it is refilled even if the login
                // fails.
                SharedPreferences.Editor editor = getContext().getSharedPreferences(CropConstants.PREFS_NAME, Context.MODE_PRIVATE).edit();
                editor.putString(CropConstants.PREF_PHONE, inputs[1]);
                editor.apply();
                // A new Retrofit client is built on each login tap. The same api is passed to
                // login, so AvatarDownload reuses it for the download.
                WidgetApi api = new Retrofit.Builder()
                        .baseUrl(ApiEndpoints.BASE_URL)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build()
                        .create(WidgetApi.class);
                login(api, api.login(inputs[0], inputs[1], code));
                break;
        }
    }

    @Override
    public void populateView(View view) {
        loginButton = view.findViewById(R.id.login);
        loginButton.setOnClickListener(this);

        getCodeButton = view.findViewById(R.id.getVerificationCode);
        getCodeButton.setOnClickListener(this);

        wechatButton = view.findViewById(R.id.wechat);
        wechatButton.setOnClickListener(this);

        regionInput = view.findViewById(R.id.region);
        phoneInput = view.findViewById(R.id.phone);
        agreementText = view.findViewById(R.id.agreement);
        hintText = view.findViewById(R.id.hit);
        codeInput = view.findViewById(R.id.code);
        agreementLayout = view.findViewById(R.id.agreement_layout);
        layoutPhone = view.findViewById(R.id.layout_phone);
        // With no saved phone this yields an empty string and leaves the field blank.
        String phone = App.context.getSharedPreferences(CropConstants.PREFS_NAME, Context.MODE_PRIVATE).getString(CropConstants.PREF_PHONE, "");
        phoneInput.setText(phone);
        String literal = "登录则表示同意" +
                "<a href = '" + PRIVACY_POLICY_URL + "'>《隐私政策》</a>" +
                "和<a href = '" + USER_AGREEMENT_URL + "'>《用户协议》</a>";
        SpannableStringBuilder agreement = null;
        // fromHtml turns the two anchors into URLSpans. For example, after the 7-character lead-in
        // the first link covers 《隐私政策》 at characters 7 to 13, and the second covers 《用户协议》 at 14
        // to 20.
        final CharSequence spanned = Html.fromHtml(literal);
        // When the result is not a SpannableStringBuilder, the raw literal is shown with its
        // markup and no links.
        if (TextUtils.isEmpty(literal) || !(spanned instanceof SpannableStringBuilder)) {
            agreement = new SpannableStringBuilder(literal);
        } else {
            agreement = (SpannableStringBuilder) spanned;
            URLSpan[] spans = agreement.getSpans(0, agreement.length(), URLSpan.class);
            if (spans != null && spans.length != 0) {
                URLSpan span = null;
                for (int k = 0; k < spans.length; k++) {
                    span = spans[k];
                    // Start and end are read before removeSpan, because a detached span reports -1
                    // for both.
                    int i = agreement.getSpanStart(span);
                    int j = agreement.getSpanEnd(span);
                    if (span instanceof URLSpan) {
                        final String url = span.getURL();
                        agreement.removeSpan(span);
                        // 用自定义的链接点击处理替换默认的 URLSpan
                        agreement.setSpan(new LinkSpan(this, url), i, j, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        agreementText.setText(agreement);
        // Without LinkMovementMethod the TextView would not pass taps to the spans.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
