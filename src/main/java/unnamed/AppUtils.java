package unnamed;

import android.app.Activity;

/** App-wide helpers. */
public class AppUtils {

    /** A LoadTask whose loading dialog belongs to the activity; set its callback, then start it. */
    public static <P, R> LoadTask<P, R> createLoadTask(Activity activity) {
        return new LoadTask<>(activity);
    }
}
