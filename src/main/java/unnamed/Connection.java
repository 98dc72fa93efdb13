/*
 * Holds the HTTP/2 frame writer, the push observer and the set of pushed stream ids still in
 * progress, which push and ping tasks share through one object. request sends a PING frame and, on
 * an IOException, closes the writer instead of passing the exception on.
 */
package unnamed;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The parts of OkHttp's Http2Connection that its push-data and ping tasks (PushDataTask,
 * PingTask) use; OkHttp keeps them package-private.
 */
public class Connection {
    public final Http2Writer writer;
    public final PushObserver pushObserver;
    /** Ids of the pushed streams still in progress. */
    public final Set<Integer> pushRequests = new LinkedHashSet<>();

    public Connection(Http2Writer writer, PushObserver pushObserver) {
        this.writer = writer;
        this.pushObserver = pushObserver;
    }

    /** Writes a PING frame; when that fails the writer is closed. */
    public void request(boolean reply, int payload1, int payload2) {
        // The IOException is caught here, so the caller always returns normally; after a failure
        // the closed writer is the only trace left.
        try {
            writer.ping(reply, payload1, payload2);
        } catch (IOException e) {
            writer.close();
        }
    }
}
