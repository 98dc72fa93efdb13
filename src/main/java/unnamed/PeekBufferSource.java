package unnamed;

import okio.Timeout;

/**
 * Reads ahead in upstream's buffer without consuming it. pos counts the bytes already peeked from
 * the start of that buffer.
 */
public final class PeekBufferSource implements Source {
  public final BufferedSource upstream;
  public final Buffer buffer;
  
  public Segment segment = null;
  public int segmentPos = -1; 
  public long pos;

  public boolean closed;

  public PeekBufferSource(BufferedSource upstream) {
    this.upstream = upstream;
    this.buffer = upstream.buffer();
    this.segment = buffer.head;
    this.segmentPos = (segment != null) ? segment.pos : -1;
  }

  @Override public long read(Buffer sink, long byteCount) {
    if (closed) throw new IllegalStateException("closed");

    // The upstream buffer must still start at the segment and position captured earlier.
    Segment expectedSegment = segment;
    // If upstream was read since the segment was captured, the head or its pos has moved and pos
    // would point at the wrong bytes.
    if (expectedSegment != null
        && !(expectedSegment == buffer.head && segmentPos == buffer.head.pos)) {
      throw new IllegalStateException("Peek source is invalid because upstream source was used");
    }

    if (byteCount == 0) return 0;
    // One byte past what was peeked is enough: the read returns what has arrived instead of waiting
    // for byteCount bytes.
    upstream.request(pos + 1);
    // When the buffer was empty at construction, the start point is captured after the first
    // request fills it.
    if (segment == null && buffer.head != null) {
      segment = buffer.head;
      segmentPos = buffer.head.pos;
    }

    long bytesAvailable = buffer.size - pos;
    long bytesToRead = Math.min(byteCount, bytesAvailable);
    // Nothing left after the request is reported as end of stream.
    if (bytesToRead <= 0) return -1;

    buffer.copyTo(sink, pos, bytesToRead);
    pos += bytesToRead;
    return bytesToRead;
  }

  @Override public void close() {
    // Only this peek view is marked closed; upstream stays open.
    closed = true;
  }

  @Override public Timeout timeout() {
    return upstream.timeout();
  }
}
