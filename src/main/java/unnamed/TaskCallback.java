/*
 * The hooks of a LoadTask: a loading dialog before and during the work, the background result, an
 * error with its type and message, and the final result.
 */
package unnamed;

/** The steps of a LoadTask; start runs it, the others are called by it. */
public interface TaskCallback<P, R> {
    void start(LoadTask<P, R> task);

    void onPreExecute(LoadingDialog loading);

    R doInBackground(LoadTask<P, R> task, P... params);

    void onProgress(LoadingDialog loading, String... text);

    void onError(int type, String errorMsg, String params);

    void onFinish(R result);
}
