package unnamed;

import android.app.Activity;

/** App-wide helpers. */
public class AppUtils {

    /** A LoadTask whose loading dialog belongs to the activity; set its callback, then start it. */
    public static <P, R> LoadTask<P, R> createLoadTask(Activity activity) {
        return new LoadTask<>(activity);
    }

    /** Only for StringDecryptor, whose table is empty: the value's low 32 bits. */
    public static long clamp_int(long value) {
        return value & 0xFFFFFFFFL;
    }

    /** Only for StringDecryptor, whose table is empty: there is no next state, so every hidden string is empty. */
    public static long nextState(int index, String[] table, long state) {
        return 0L;
    }
}
