/*
 * Handles a dialog click by sending an account deletion request and passing the outcome to the
 * owning fragment. The mapping step and the final observer both get the fragment, and the observer
 * also gets a non-cancelable progress dialog.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class LogoutClickListener implements DialogInterface.OnClickListener {

    public final BaseFragment owner;

    public LogoutClickListener(BaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ProgressDialog progressDialog = new ProgressDialog(owner.getHostContext());
        progressDialog.setMessage("正在注销账号...");
        progressDialog.setCancelable(false);
        // Builds a new Retrofit client on each click, with Gson parsing and the RxJava2 adapter
        // that lets the API method return a stream.
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(ApiEndpoints.BASE_URL);
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        // The request and the mapping run on an IO thread, and the observer runs on the main
        // thread so it can touch the UI.
        builder
                .build()
                .create(WidgetApi.class)
                .deleteAccount(ApiEndpoints.buildParams())
                .subscribeOn(Schedulers.io())
                .map(new LogoutSuccessCallback(this.owner))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LogoutObserver(this.owner, progressDialog));
    }
}
