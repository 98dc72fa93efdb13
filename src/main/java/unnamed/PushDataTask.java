/*
 * Handles data that the server pushes on an HTTP/2 stream by refusing it: the pushed bytes are
 * skipped from the buffer, the stream is reset with CANCEL, and its id is dropped from the
 * client's pending push requests.
 */
package unnamed;

import java.io.IOException;
import java.util.Objects;

import okhttp3.internal.NamedRunnable;
import okhttp3.internal.http2.ErrorCode;
import okio.Buffer;

public class PushDataTask extends NamedRunnable {

    public final int streamId;
    public final boolean inFinished;
    public final Buffer buffer;
    public final int byteCount;
    public final Connection client;

    /**
     * The buffer is expected to hold at least byteCount bytes of the pushed data.
     */
    public PushDataTask(Connection client, String name, Object[] args, int streamId, Buffer buffer, int byteCount, boolean inFinished) {
        super(name, args);
        this.client = client;
        this.streamId = streamId;
        this.buffer = buffer;
        this.byteCount = byteCount;
        this.inFinished = inFinished;
    }

    @Override
    public void execute() {
        // An IOException from skipping a short buffer or from writing the reset is swallowed; in
        // that case the stream id stays in pushRequests.
        try {
            PushObserver pushObserver = client.pushObserver;
            // Fails with a cast or null-pointer exception unless the client's observer is a
            // PushObserver.Cancel; those are not caught below.
            Objects.requireNonNull((PushObserver.Cancel) pushObserver);
            // Discard the pushed data and cancel the stream.
            buffer.skip(byteCount);
            client.writer.rstStream(streamId, ErrorCode.CANCEL);
            // The push entry is removed under the client lock, after the reset frame is written.
            synchronized (client) {
                client.pushRequests.remove(streamId);
            }
        } catch (IOException e) {
            // ignored
        }
    }
}
