/*
 * Accepts bytes through a buffer and pushes them on; every write method returns a ByteSink so
 * calls can be chained, and it can also be used wherever a WritableByteChannel is expected.
 */
package unnamed;

import java.nio.channels.WritableByteChannel;

import okio.ByteString;

/**
 * 一种接收字节数据的流。
 */
public interface ByteSink extends ByteStream, WritableByteChannel {
    /** 从该接收器返回缓冲区。 */
    Buffer buffer();

    ByteSink write(ByteString byteString);

    ByteSink write(byte[] source);

    ByteSink write(byte[] source, int offset, int byteCount);

    ByteSink emitCompleteSegments();

    ByteSink emit();

    ByteSink writeUtf8(String string);


    ByteSink writeByte(int b);


    ByteSink writeShort(int s);


    ByteSink writeInt(int i);


    ByteSink writeLong(long v);

    ByteSink writeDecimalLong(long v);

    /**
     * Declared without a throws clause, so callers holding a ByteSink need not catch a checked
     * exception from flush.
     */
    @Override void flush();
}
