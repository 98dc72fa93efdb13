/*
 * Adds Cancel to OkHttp's HTTP/2 push observer interface; in that interface, returning true asks
 * OkHttp to cancel the pushed stream.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Header;

/** OkHttp's PushObserver, with its refuse-every-push observer as a named class (OkHttp's is anonymous). */
public interface PushObserver extends okhttp3.internal.http2.PushObserver {

    /** Cancels every pushed stream and discards its data. */
    final class Cancel implements PushObserver {
        @Override
        public boolean onRequest(int streamId, List<Header> requestHeaders) {
            // Refuses the push as soon as the pushed request's headers arrive.
            return true;
        }

        @Override
        public boolean onHeaders(int streamId, List<Header> responseHeaders, boolean last) {
            return true;
        }

        @Override
        public boolean onData(int streamId, okio.BufferedSource source, int byteCount, boolean last)
                throws IOException {
            // The data must still be read off the source, so byteCount bytes are skipped before
            // refusing.
            source.skip(byteCount);
            return true;
        }

        /**
         * Nothing is kept per stream, so a reset needs no cleanup.
         */
        @Override
        public void onReset(int streamId, ErrorCode errorCode) {
        }
    }
}
