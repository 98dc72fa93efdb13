/*
 * Two helpers: the current wall-clock time, and a setup that configures a progress dialog and
 * returns a fresh Retrofit client for WidgetApi.
 */
package unnamed;

import android.app.ProgressDialog;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Small shared helpers. */
public class StringUtil {

    /** Now, in milliseconds since the epoch. */
    public static long currentTime() {
        return System.currentTimeMillis();
    }

    /** Sets up the progress dialog that a backend call's observer shows, and gives the backend's API. */
    public static WidgetApi showProgress(ProgressDialog dialog, boolean cancelable, String message) {
        // The dialog is only configured here; showing it is left to the caller.
        dialog.setCancelable(cancelable);
        dialog.setMessage(message);
        // A new Retrofit and API object is built on every call, with Gson for bodies and RxJava 2
        // call adapters, so the API's methods can return RxJava 2 types.
        return new Retrofit.Builder()
                .baseUrl(ApiEndpoints.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(WidgetApi.class);
    }
}
