/*
 * Adapts AsyncTask to an AsyncCallback of four plain methods: setup on the main thread, the work
 * on a background thread, then either onError or onFinish on the main thread.
 */
package unnamed;

import android.os.AsyncTask;

/**
 * Runs the callback's doInBackground off the main thread; onPreExecute before it, then onFinish
 * with its result, or onError with what it threw.
 */
public class AsyncTaskRunner<P> extends AsyncTask<P, Void, Object> {
    public final AsyncCallback callback;
    /**
     * Written on the background thread and read in onPostExecute, which AsyncTask runs after the
     * work. A null result by itself cannot signal failure, because doInBackground may return null
     * normally.
     */
    public Exception error;

    public AsyncTaskRunner(AsyncCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onPreExecute();
    }

    @SafeVarargs
    @Override
    protected final Object doInBackground(P... params) {
        try {
            return callback.doInBackground(params);
        } catch (Exception e) {
            error = e;
            // The null is passed on, but onPostExecute checks error first and never gives it to
            // onFinish.
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (error != null) {
            callback.onError(error);
        } else {
            callback.onFinish(result);
        }
    }

    public interface AsyncCallback {
        void onPreExecute();

        Object doInBackground(Object[] params);

        void onError(Exception e);

        void onFinish(Object result);
    }
}
