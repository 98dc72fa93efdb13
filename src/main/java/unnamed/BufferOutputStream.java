/*
 * Adapts a Buffer to OutputStream: every write appends to the wrapped buffer, while flush and
 * close do nothing.
 */
package unnamed;

import java.io.OutputStream;

public class BufferOutputStream extends OutputStream {
    public final Buffer buffer;

    public BufferOutputStream(Buffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public void write(int b) {
        // The cast keeps only the low eight bits of b.
        buffer.writeByte((byte)b);
    }

    @Override
    public void write(byte[] data, int offset, int byteCount) {
        buffer.writeBytesRange(data, offset, byteCount);
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }

    @Override
    public String toString() {
        return buffer + ".outputStream()";
    }
}
