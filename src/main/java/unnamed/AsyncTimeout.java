/*
 * Guards a timed read or write: callers enter() before it and exit(throwOnTimeout) after it. A
 * timeout then surfaces as Okio's InterruptedIOException from newTimeoutException.
 */
package unnamed;

import java.io.IOException;

/**
 * Okio's AsyncTimeout with the exit(boolean) step that Okio keeps package-private, and
 * newTimeoutException open to this package.
 */
public class AsyncTimeout extends okio.AsyncTimeout {
    /** Leaves the timed section; throws the timeout exception when it timed out and throwOnTimeout. */
    public final void exit(boolean throwOnTimeout) throws IOException {
        boolean timedOut = exit();
        // With throwOnTimeout false, a timeout is dropped without any signal.
        if (timedOut && throwOnTimeout) throw newTimeoutException(null);
    }

    @Override
    protected IOException newTimeoutException(IOException cause) {
        return super.newTimeoutException(cause);
    }
}
