/*
 * Lets the signed-in user bind a phone number, checked by an SMS code, or a WeChat account, and
 * closes the hosting activity with RESULT_OK once the backend returns the bound login. onClick
 * routes the three buttons, and the SMS SDK reports code requests to smsEventHandler. Both bind
 * paths meet in bind, which does the network work on the io scheduler and reports on the main
 * thread. progressDialog() creates the dialog that bind's observer then shows and dismisses, so it
 * is called before bind. The SMS handler is registered on each code request and removed in
 * onDestroy.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.bean.LoginResp;
import com.example.raccoon.dialogwidget.app.db.LoginInfo;
import com.example.raccoon.dialogwidget.wxapi.WXEntryActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

/**
 * Binds a phone number (checked with an SMS code) or a WeChat account to the signed-in account,
 * in DialogActivity; the hosting activity finishes with RESULT_OK once the backend bound it.
 */
public class BindAccountFragment extends BaseWidgetFragment implements View.OnClickListener {
    public EditText zoneInput;
    public EditText phoneInput;
    public EditText codeInput;
    public ProgressDialog progressDialog;

    /**
     * The SMS SDK calls this after an event. A result of -1 shows a fixed toast, and any other
     * result shows data's string form, which is "null" when data is null.
     */
    public EventHandler smsEventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            FrameWorkWidget.showToast(result == -1 ? "验证码已发送" : String.valueOf(data));
        }
    };

    @Override
    public void restoreArguments() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bind_account, container, false);
        populateView(view);
        return view;
    }

    @Override
    public void populateView(View view) {
        zoneInput = view.findViewById(R.id.bind_zone);
        phoneInput = view.findViewById(R.id.bind_phone);
        codeInput = view.findViewById(R.id.bind_code);
        view.findViewById(R.id.bind_get_code).setOnClickListener(this);
        view.findViewById(R.id.bind_phone_btn).setOnClickListener(this);
        view.findViewById(R.id.bind_wechat_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both fields are read before the tapped button is known. The WeChat branch is tested
        // first, so it never needs a phone number or zone.
        String zone = zoneInput.getText().toString();
        String phone = phoneInput.getText().toString();
        int id = v.getId();
        if (id == R.id.bind_wechat_btn) {
            // The auth code from the WeChat response goes to bindWx. Cancel and error only show a
            // toast and leave the page open.
            WXEntryActivity.login(getContext(), new WXEntryActivity.AuthCallback() {
                @Override
                public void onResp(SendAuth.Resp resp) {
                    WidgetApi api = StringUtil.showProgress(progressDialog(), false, "正在绑定微信...");
                    bind(api, api.bindWx(ApiEndpoints.buildParams(), resp.code));
                }

                @Override
                public void onCancel(String wxToken) {
                    FrameWorkWidget.showToast("取消微信绑定");
                }

                @Override
                public void onError(String message) {
                    FrameWorkWidget.showToast(message);
                }
            });
        } else if (TextUtils.isEmpty(phone)) {
            FrameWorkWidget.showToast("请填写手机号");
        } else if (TextUtils.isEmpty(zone)) {
            FrameWorkWidget.showToast("请输入区号！中国大陆区号为86");
        } else if (id == R.id.bind_get_code) {
            // Registered before the request so that the SDK's result reaches smsEventHandler.
            SMSSDK.registerEventHandler(smsEventHandler);
            SMSSDK.getVerificationCode(zone, phone);
        } else if (TextUtils.isEmpty(codeInput.getText())) {
            FrameWorkWidget.showToast("请输入验证码");
        } else {
            // The freshly created dialog goes to StringUtil.showProgress, which returns the
            // WidgetApi that sends the phone, zone and code.
            WidgetApi api = StringUtil.showProgress(progressDialog(), false, "正在绑定手机号...");
            bind(api, api.bindPhone(ApiEndpoints.buildParams(), zone, phone, codeInput.getText().toString()));
        }
    }

    /**
     * Replaces the field with a new dialog on every call, so bind's observer always shows and
     * dismisses the dialog made for the latest request.
     */
    public ProgressDialog progressDialog() {
        progressDialog = new ProgressDialog(getContext());
        return progressDialog;
    }

    /**
     * Caches the account as the backend now has it, fetches its WeChat avatar as the WeChat login
     * does, and closes the page with RESULT_OK.
     */
    public void bind(WidgetApi api, Observable<Response<LoginResp>> observable) {
        // The first map turns the Response into a LoginResp through BaseRespMapper and caches it
        // before the avatar step runs. Both maps run on the io thread because observeOn comes
        // after them.
        observable.subscribeOn(Schedulers.io())
                .map(resp -> {
                    LoginResp body = (LoginResp) new BaseRespMapper(this).apply(resp);
                    LoginInfo.cache(body);
                    return body;
                })
                .map(new LoginFragment.AvatarDownload(api))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Runs on the thread that called bind, since subscribeOn moves only the
                        // upstream work.
                        progressDialog.show();
                    }

                    @Override
                    public void onNext(LoginResp loginResp) {
                        // Success closes the page straight away, and onComplete dismisses the
                        // dialog after this.
                        FrameWorkWidget.showToast(loginResp.getMsg());
                        requireActivity().setResult(Activity.RESULT_OK);
                        requireActivity().finishAndRemoveTask();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from the request, the mapper and the avatar step all end here,
                        // which leaves the page open for another try.
                        progressDialog.dismiss();
                        FrameWorkWidget.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.dismiss();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Unregistered before super, so the SMS SDK stops calling back into this fragment once it
        // is destroyed.
        SMSSDK.unregisterEventHandler(smsEventHandler);
        super.onDestroy();
    }
}
