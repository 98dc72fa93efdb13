/*
 * Writes HTTP/2 frames to a ByteSink: each frame method checks the closed flag, writes a header
 * through frameHeader, then the payload, and most flush. Header lists are HPACK-encoded into
 * hpackBuffer, then split into one HEADERS frame plus CONTINUATION frames no larger than
 * maxFrameSize. Peer settings change maxFrameSize and the encoder's table size before an
 * acknowledgement is written. Every public method except frameHeader and sendDataChunked is
 * synchronized on this writer, so frames from different threads do not interleave.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Header;

public final class Http2Writer implements Closeable {
    /**
     * Logger named after Http2; frameHeader logs each outgoing header at FINE.
     */
    public static final Logger LOGGER = Logger.getLogger(Http2.class.getName());
    public final ByteSink sink;
    public final boolean client;
    /**
     * Holds encoded header bytes between writeHeaders and their emission as HEADERS and
     * CONTINUATION frames.
     */
    public final Buffer hpackBuffer;
    public final Hpack.HpackWriter hpackWriter;
    /**
     * Largest payload one frame may carry; starts at 16384 and is replaced by the peer's value in
     * settings.
     */
    public int maxFrameSize;
    public boolean closed;

    public Http2Writer(ByteSink sink, boolean client) {
        this.sink = sink;
        this.client = client;
        this.hpackBuffer = new Buffer();
        this.hpackWriter = new Hpack.HpackWriter(this.hpackBuffer);
        this.maxFrameSize = 16384;
    }

    /**
     * Drains the rest of hpackBuffer as CONTINUATION frames (type 9) of at most maxFrameSize
     * bytes, setting END_HEADERS (flag 4) only on the last one; 23616 bytes with maxFrameSize
     * 16384 become frames of 16384 and 7232. It does not check closed.
     */
    public final void sendDataChunked(int streamId, long byteCount) {
        while(byteCount > 0L) {
            int length = (int)Math.min((long)this.maxFrameSize, byteCount);
            long _byteCount = (long)length;
            byteCount -= _byteCount;
            this.frameHeader(streamId, length, (byte)9, byteCount == 0L ? (byte)4 : 0);
            this.sink.writeFromBuffer(this.hpackBuffer, _byteCount);
        }

    }

    public synchronized void windowUpdate(int streamId, long windowSizeIncrement) {
        // The closed IOException and any other checked exception pass out unchanged through
        // sneakyThrow, so no throws clause is declared.
        try {
            if (this.closed) {
                throw new IOException("closed");
            }

            // An increment of 0 or above 0x7fffffff is reported through Http2.fail before a
            // WINDOW_UPDATE frame (type 8) is written.
            if (windowSizeIncrement == 0L || windowSizeIncrement > 2147483647L) {
                Http2.fail("windowSizeIncrement == 0 || windowSizeIncrement > 0x7fffffffL: %s", windowSizeIncrement);
            }

            this.frameHeader(streamId, 4, (byte)8, (byte)0);
            this.sink.writeShort((int)windowSizeIncrement);
            this.sink.flush();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public synchronized void rstStream(int streamId, ErrorCode errorCode) {
        try {
            if (this.closed) {
                throw new IOException("closed");
            }

            // An ErrorCode whose httpCode is -1 is refused with IllegalArgumentException before
            // RST_STREAM (type 3) is written.
            if (errorCode.httpCode == -1) {
                throw new IllegalArgumentException();
            }

            this.frameHeader(streamId, 4, (byte)3, (byte)0);
            this.sink.writeShort(errorCode.httpCode);
            this.sink.flush();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public synchronized void ping(boolean ack, int payload1, int payload2) throws IOException {
        if (this.closed) {
            throw new IOException("closed");
        }
        // PING (type 6) goes on stream 0 with the two ints as its 8-byte payload; ack sets flag 1.
        this.frameHeader(0, 8, (byte)6, ack ? (byte)1 : (byte)0);
        this.sink.writeShort(payload1);
        this.sink.writeShort(payload2);
        this.sink.flush();
    }

    public synchronized void headers(boolean outFinished, int streamId, List<Header> headerBlock) throws IOException {
        if (this.closed) {
            throw new IOException("closed");
        }
        this.hpackWriter.writeHeaders(headerBlock);
        // writeHeaders appended to hpackBuffer, so its size is now the whole encoded block length.
        long byteCount = this.hpackBuffer.size;
        int length = (int)Math.min((long)this.maxFrameSize, byteCount);
        long _byteCount = (long)length;
        // END_HEADERS (4) is set only if the whole block fits in this first frame; END_STREAM (1)
        // is added when outFinished. Example: 40000 encoded bytes with maxFrameSize 16384 give a
        // 16384-byte HEADERS frame without END_HEADERS, then CONTINUATION frames of 16384 and
        // 7232.
        byte flags = byteCount == _byteCount ? 4 : (byte)0;
        if (outFinished) {
            flags |= 1;
        }
        this.frameHeader(streamId, length, (byte)1, flags);
        this.sink.writeFromBuffer(this.hpackBuffer, _byteCount);
        if (byteCount > _byteCount) {
            this.sendDataChunked(streamId, byteCount - _byteCount);
        }
    }

    public synchronized void goAway(int lastGoodStreamId, ErrorCode errorCode, byte[] debugData) {
        try {
            if (this.closed) {
                throw new IOException("closed");
            }

            if (errorCode.httpCode == -1) {
                Http2.fail("errorCode.httpCode == -1");
            }

            // GOAWAY (type 7) on stream 0 carries lastGoodStreamId and the error code, then any
            // debug bytes, hence length 8 plus debugData.length.
            this.frameHeader(0, 8 + debugData.length, (byte)7, (byte)0);
            this.sink.writeShort(lastGoodStreamId);
            this.sink.writeShort(errorCode.httpCode);
            if (debugData.length > 0) {
                this.sink.write(debugData);
            }
            this.sink.flush();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes the length as three bytes, then type, flags and the stream id with its reserved top
     * bit cleared. A length above maxFrameSize or a stream id with that bit set is first passed to
     * Http2.fail. Within this class its callers are synchronized methods and sendDataChunked.
     */
    public void frameHeader(int streamId, int length, byte type, byte flags) {
        if (LOGGER.isLoggable(Level.FINE)) {
            LOGGER.fine(Http2.frameLog(false, streamId, length, type, flags));
        }
        if (length > this.maxFrameSize) {
            Http2.fail("FRAME_SIZE_ERROR length > %d: %d", this.maxFrameSize, length);
        }
        if ((Integer.MIN_VALUE & streamId) != 0) {
            Http2.fail("reserved bit set: %s", streamId);
        }
        this.sink.writeByte(length >>> 16 & 255);
        this.sink.writeByte(length >>> 8 & 255);
        this.sink.writeByte(length & 255);
        this.sink.writeByte(type & 255);
        this.sink.writeByte(flags & 255);
        this.sink.writeShort(streamId & Integer.MAX_VALUE);
    }

    /**
     * A DATA frame (type 0) gets END_STREAM when outFinished; a byteCount of 0 writes only the
     * header, such as an empty frame ending the stream. byteCount must not exceed maxFrameSize,
     * which frameHeader checks.
     */
    public synchronized void dataFrame(boolean outFinished, int streamId, Buffer source, int byteCount) throws IOException {
        if (this.closed) {
            throw new IOException("closed");
        }
        byte flags = outFinished ? (byte)1 : (byte)0;
        this.frameHeader(streamId, byteCount, (byte)0, flags);
        if (byteCount > 0) {
            this.sink.writeFromBuffer(source, (long)byteCount);
        }
    }

    public synchronized void settings(Settings peerSettings) throws IOException {
        if (this.closed) {
            throw new IOException("closed");
        }
        // Flag bit 0x20 marks value index 5, the peer's max frame size, as present; otherwise the
        // current size is kept.
        this.maxFrameSize = (peerSettings.flags & 0x20) != 0 ? peerSettings.values[5] : this.maxFrameSize;
        // Bit 2 marks index 1, the header table size; -1 means the peer sent none.
        int headerTableSize = (peerSettings.flags & 2) != 0 ? peerSettings.values[1] : -1;
        if (headerTableSize != -1) {
            Hpack.HpackWriter writer = this.hpackWriter;
            // The table size is capped at 16384, so a peer value of 65536 yields 16384.
            int effectiveSize = Math.min(headerTableSize, 16384);
            int previousSize = writer.headerTableSizeSetting;
            if (previousSize != effectiveSize) {
                // A decrease is kept as the smallest size seen, and any change sets
                // emitDynamicTableSizeUpdate.
                if (effectiveSize < previousSize) {
                    writer.smallestHeaderTableSizeSetting = Math.min(writer.smallestHeaderTableSizeSetting, effectiveSize);
                }
                writer.emitDynamicTableSizeUpdate = true;
                writer.headerTableSizeSetting = effectiveSize;
                int dynamicTableByteCount = writer.dynamicTableByteCount;
                // Shrink the dynamic table when it no longer fits the new size
                if (effectiveSize < dynamicTableByteCount) {
                    // A size of 0 empties the table; otherwise just the excess is evicted, so 6000
                    // stored bytes with a new size of 4096 evict 1904.
                    if (effectiveSize == 0) {
                        writer.clearDynamicTable();
                    } else {
                        writer.evictToRecoverBytes(dynamicTableByteCount - effectiveSize);
                    }
                }
            }
        }
        // An empty SETTINGS frame (type 4) with ACK flag 1 on stream 0 acknowledges the peer's
        // settings.
        this.frameHeader(0, 0, (byte)4, (byte)1);
        this.sink.flush();
    }

    @Override
    public synchronized void close() {
        // Set before closing the sink, so methods that check closed afterwards throw
        // IOException("closed").
        this.closed = true;
        sink.close();
    }

    public synchronized void flush() {
        try {
            if (this.closed) {
                throw new IOException("closed");
            }
            this.sink.flush();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the throwable unchanged without declaring checked exceptions
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at call sites, so no throws clause is needed; the
        // method never returns normally.
        throw (T) thrown;
    }
}
