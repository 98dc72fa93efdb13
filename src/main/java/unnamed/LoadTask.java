/*
 * An AsyncTask that hands each phase to a TaskCallback together with the LoadingDialog.
 * doInBackground catches any exception into error instead of letting it escape. onPostExecute
 * dismisses the dialog if it is showing, then calls onError or onFinish depending on whether error
 * is set.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;

import java.util.Arrays;

/**
 * Runs the callback's work off the main thread with a loading dialog at hand: onPreExecute before,
 * then onFinish with the result, or onError when the work threw.
 */
public class LoadTask<P, R> extends AsyncTask<P, String, R> {
    /** onError's type for a ParamException (bad input), and for any other failure. */
    public static final int ERROR_PARAM = 1;
    public static final int ERROR_OTHER = 2;

    /**
     * Must be assigned before execute; onPreExecute is the first to use it.
     */
    public TaskCallback<P, R> callback;
    public final LoadingDialog loading;
    public Exception error;
    /**
     * The background arguments in text form, such as "[a, b]", passed to onError.
     */
    public String params;

    public LoadTask(Activity activity) {
        loading = new LoadingDialog(activity);
    }

    @Override
    protected void onPreExecute() {
        callback.onPreExecute(loading);
    }

    @SafeVarargs
    @Override
    protected final R doInBackground(P... values) {
        params = Arrays.toString(values);
        try {
            return callback.doInBackground(this, values);
        } catch (Exception e) {
            error = e;
            // onPostExecute tests error, not the result, so a callback may also return null on
            // success.
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(String... text) {
        callback.onProgress(loading, text);
    }

    @Override
    protected void onPostExecute(R result) {
        if (loading.isShowing()) {
            loading.dismiss();
        }
        if (error != null) {
            // The message may be null when the exception carried none.
            callback.onError(error instanceof ParamException ? ERROR_PARAM : ERROR_OTHER, error.getMessage(), params);
        } else {
            callback.onFinish(result);
        }
    }
}
