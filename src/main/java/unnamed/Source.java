/*
 * The read side of a byte stream: read moves bytes into a Buffer, timeout gives its deadline
 * settings, and close releases it.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

import okio.Timeout;

/** Okio's Source over this package's Buffer: reads up to byteCount bytes into sink, -1 at the end. */
public interface Source extends Closeable {
    long read(Buffer sink, long byteCount) throws IOException;

    Timeout timeout();

    @Override
    void close() throws IOException;
}
