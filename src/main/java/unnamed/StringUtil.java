package unnamed;

/** Small shared helpers. */
public class StringUtil {

    /** Now, in milliseconds since the epoch. */
    public static long currentTime() {
        return System.currentTimeMillis();
    }
}
