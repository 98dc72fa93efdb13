package unnamed;

import java.io.IOException;
import java.util.Objects;

import okhttp3.internal.NamedRunnable;
import okhttp3.internal.http2.ErrorCode;
import okio.Buffer;

public class AsyncCallTask extends NamedRunnable {

    public final int callId;
    public final boolean forWebSocket;
    public final Buffer dispatcher;
    public final int timeoutMs;
    public final Connection client;

    public AsyncCallTask(Connection client, String name, Object[] args, int callId, Buffer dispatcher, int timeoutMs, boolean forWebSocket) {
        super(name, args);
        this.client = client;
        this.callId = callId;
        this.dispatcher = dispatcher;
        this.timeoutMs = timeoutMs;
        this.forWebSocket = forWebSocket;
    }

    @Override
    public void execute() {
        try {
            PushObserver pushObserver = client.pushObserver;
            // Fails with a cast or null-pointer exception unless the client's observer is a
            // PushObserver.Cancel; those are not caught below.
            Objects.requireNonNull((PushObserver.Cancel) pushObserver);
            // Discard the pushed data and cancel the stream.
            dispatcher.skip(timeoutMs);
            client.writer.rstStream(callId, ErrorCode.CANCEL);
            // The push entry is removed under the client lock, after the reset frame is written.
            synchronized (client) {
                client.pushRequests.remove(callId);
            }
        } catch (IOException e) {
            // ignored
        }
    }
}
