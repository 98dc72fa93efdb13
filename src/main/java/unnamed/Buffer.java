/*
 * Appends bytes to the tail segment, taking a fresh pooled segment whenever the tail is full or
 * not owned. copyTo copies a range of this buffer's bytes onto another buffer without consuming
 * them. head is the first segment and head.prev the last. size must equal the sum of limit minus
 * pos over the ring.
 */
package unnamed;

/**
 * Bytes in memory, held in a circular list of segments that come from and go back to
 * SegmentPool. Okio's Buffer keeps head and size package-private; PeekBufferSource and
 * Http2Writer read them here.
 */
public final class Buffer {
    public Segment head;
    public long size;

    public Buffer writeByte(int b) {
        Segment tail = writableSegment(1);
        tail.data[tail.limit++] = (byte) b;
        size++;
        return this;
    }

    public Buffer writeBytesRange(byte[] source, int offset, int byteCount) {
        ByteArrays.checkOffsetAndCount(source.length, offset, byteCount);
        int limit = offset + byteCount;
        while (offset < limit) {
            Segment tail = writableSegment(1);
            // Copies no more than the tail's free space. For example, with 5 bytes free and 12 to
            // write, 5 go here and the next pass gets a new segment for the other 7.
            int toCopy = Math.min(limit - offset, Segment.SIZE - tail.limit);
            System.arraycopy(source, offset, tail.data, tail.limit, toCopy);
            offset += toCopy;
            tail.limit += toCopy;
        }
        size += byteCount;
        return this;
    }

    /** Copies byteCount bytes, starting offset bytes in, to the end of out; this buffer keeps them. */
    public Buffer copyTo(Buffer out, long offset, long byteCount) {
        ByteArrays.checkOffsetAndCount(size, offset, byteCount);
        Segment s = head;
        // Skips whole segments until offset falls inside one. With segments of 10 and 20 readable
        // bytes and offset 15, the first is skipped and offset becomes 5, so copying starts 5
        // bytes into the second.
        while (byteCount > 0 && offset >= s.limit - s.pos) {
            offset -= s.limit - s.pos;
            s = s.next;
        }
        while (byteCount > 0) {
            int pos = (int) (s.pos + offset);
            int toCopy = (int) Math.min(s.limit - pos, byteCount);
            out.writeBytesRange(s.data, pos, toCopy);
            byteCount -= toCopy;
            // Only the first segment is entered part way in; later ones are read from their pos.
            offset = 0;
            s = s.next;
        }
        return this;
    }

    /** The last segment, or a new one from the pool when it lacks room for minimumCapacity bytes. */
    Segment writableSegment(int minimumCapacity) {
        if (head == null) {
            head = SegmentPool.take();
            return head.next = head.prev = head;
        }
        Segment tail = head.prev;
        // A segment whose owner flag is false is never written into; a new one is pushed after it
        // instead.
        if (tail.limit + minimumCapacity > Segment.SIZE || !tail.owner) {
            tail = tail.push(SegmentPool.take());
        }
        return tail;
    }

    @Override
    public String toString() {
        return "[size=" + size + "]";
    }
}
