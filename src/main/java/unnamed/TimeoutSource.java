/*
 * Wraps another okio Source so that each read and close runs inside the given AsyncTimeout. The
 * timer is entered before each call goes through, and it is left once the call ends, whether it
 * returns or throws. An IOException can be reported as a timeout exception, according to what
 * exit() returns.
 */
package unnamed;

import java.io.IOException;

import okio.Buffer;
import okio.Source;
import okio.Timeout;

public class TimeoutSource implements Source {
    public final AsyncTimeout timeout;
    public final Source      source;

    public TimeoutSource(AsyncTimeout timeout, Source source) {
        this.timeout = timeout;
        this.source = source;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long read;
        // Entering here is what lets the timeout cover a read that blocks.
        this.timeout.enter();
        try {
            try {
                read = this.source.read(sink, byteCount);
            } catch (IOException e) {
                // report the failure as a timeout when the deadline has passed
                throw this.timeout.exit() ? this.timeout.newTimeoutException(e) : e;
            }
        } catch (Throwable th) {
            // Any throwable reaches this handler, including the exception made in the inner catch,
            // and is rethrown after the timer is left.
            this.timeout.exit(false);
            throw th;
        }
        // On a normal return the timer is left with true, then the byte count from the wrapped
        // source is returned as it is.
        this.timeout.exit(true);
        return read;
    }

    @Override
    public void close() throws IOException {
        // Close follows the same enter, delegate, exit pattern as read, so a close that blocks is
        // timed too.
        this.timeout.enter();
        try {
            try {
                this.source.close();
            } catch (IOException e) {
                throw this.timeout.exit() ? this.timeout.newTimeoutException(e) : e;
            }
        } catch (Throwable th) {
            this.timeout.exit(false);
            throw th;
        }
        this.timeout.exit(true);
    }

    @Override
    public Timeout timeout() {
        return this.timeout;
    }

    @Override
    public String toString() {
        return "AsyncTimeout.source(" + this.source + ")";
    }
}
