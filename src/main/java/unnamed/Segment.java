/*
 * A fixed-size byte block with read and write cursors and list links, used by this package's
 * Buffer and SegmentPool.
 */
package unnamed;

/**
 * A piece of a Buffer: data[pos..limit) holds its bytes. Segments of one buffer form a circular
 * doubly-linked list; free ones wait in SegmentPool. (Okio keeps its Segment package-private.)
 */
public final class Segment {
    public static final int SIZE = 8192;

    public final byte[] data;
    /**
     * pos is the next byte to read and limit the next slot to write, so limit - pos bytes are
     * readable.
     */
    public int pos;
    public int limit;
    /** True when another segment or byte string uses data too, so it must not be written over. */
    public boolean shared;
    /** True when this segment owns data and may append to it. */
    public boolean owner;
    public Segment next;
    public Segment prev;

    /**
     * A fresh segment owns a new 8192-byte array shared with nobody; pos and limit start at 0, so
     * it is empty.
     */
    public Segment() {
        this.data = new byte[SIZE];
        this.owner = true;
        this.shared = false;
    }

    /** Puts segment after this one in the list and returns it. */
    public Segment push(Segment segment) {
        // next must already be set, as in a circular list, or next.prev throws
        // NullPointerException.
        segment.prev = this;
        segment.next = next;
        next.prev = segment;
        next = segment;
        return segment;
    }
}
