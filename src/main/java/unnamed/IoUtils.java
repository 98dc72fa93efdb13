/*
 * Holds a logger named after Okio's and a test that matches the socket-close AssertionError. The
 * test requires both a cause and a message containing the known text.
 */
package unnamed;

import java.util.logging.Logger;

/** Okio's logger and its test for Android's socket-close AssertionError (Okio keeps both package-private). */
public final class IoUtils {
    public static final Logger logger = Logger.getLogger("okio.Okio");

    /** True for the AssertionError("getsockname failed") that Socket.close() throws on old Android. */
    public static boolean isSocketCloseError(AssertionError e) {
        // Checking for null first means an AssertionError without a message returns false instead
        // of throwing.
        return e.getCause() != null && e.getMessage() != null
                && e.getMessage().contains("getsockname failed");
    }
}
