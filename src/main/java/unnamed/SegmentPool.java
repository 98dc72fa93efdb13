/*
 * Keeps a singly linked free list of Segment objects, guarded by the class lock, so callers can
 * reuse segments instead of allocating new ones. The pooled total is capped at MAX_SIZE bytes.
 */
package unnamed;

public final class SegmentPool {
    // 单个Segment大小 8KB。
    // 最大的Segment的池容量 64KB
    static final long MAX_SIZE = 64 * 1024;

    /**
     * 单链表结构，管理着Segment的回收复用。
     */
    public static Segment next;
    public static long byteCount;

    /**
     * An empty pool falls back to a new Segment, created outside the lock; each pop lowers
     * byteCount by Segment.SIZE.
     */
    public static Segment take() {
        synchronized (SegmentPool.class) {
            if (next != null) { // 从链表中取出，并且置free状态
                Segment result = next;
                next = result.next;
                result.next = null;
                byteCount -= Segment.SIZE;
                return result;
            }
        }
        return new Segment();
    }

    // 将这个 Segment 放入池内，等待重新利用
    public static void recycle(Segment segment) {
        // Only a fully unlinked segment may enter the pool, and resetting pos and limit makes a
        // reused segment start empty.
        if (segment.next != null || segment.prev != null) throw new IllegalArgumentException();
        if (segment.shared) return; // This segment cannot be recycled.
        synchronized (SegmentPool.class) {
            if (byteCount + Segment.SIZE > MAX_SIZE) return; // 超过64KB，不管了，等着GC收掉
            byteCount += Segment.SIZE;
            segment.next = next;
            segment.pos = segment.limit = 0;
            next = segment;
        }
    }
}
