/*
 * A byte sink fed from Buffer; close redeclares Closeable's close without IOException, so callers
 * need not catch it.
 */
package unnamed;

import java.io.Closeable;

/** Okio's Sink over this package's Buffer: a stream that takes bytes from a buffer. */
public interface ByteStream extends Closeable {
    /** Moves byteCount bytes from the front of source into this stream. */
    void writeFromBuffer(Buffer source, long byteCount);

    void flush();

    @Override
    void close();
}
