package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;

public class LogoutClickListener implements DialogInterface.OnClickListener {

    public final BaseFragment owner;

    public LogoutClickListener(BaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BaseFragment owner = this.owner;
        // The progress dialog is built here and passed to the error callback along with the
        // fragment.
        ProgressDialog progressDialog = new ProgressDialog(owner.getHostContext());
        progressDialog.setMessage("正在注销账号...");
        // Not cancelable, so back or an outside tap cannot dismiss it while the logout request is
        // pending.
        progressDialog.setCancelable(false);
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.setBaseUrl(ApiEndpoints.BASE_URL);
        GsonConverterFactory create = GsonConverterFactory.create();
        builder.converterFactories.add(create);
        RequestHeader requestHeader = RequestHeader.create();
        builder.interceptors.add(requestHeader);
        // Observed on the main thread, so both callbacks, which hold the fragment, run on the UI
        // thread.
        builder
                .build()
                .create(WidgetApi.class)
                .baseUrl(ApiEndpoints.getBaseUrl())
                .requestType(RequestType.TYPE_2)
                .callback(new LogoutSuccessCallback(this.owner))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LogoutErrorCallback(this.owner, progressDialog));
    }
}
