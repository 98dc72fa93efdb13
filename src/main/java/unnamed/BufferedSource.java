package unnamed;

/** A Source that reads ahead into its own buffer. */
public interface BufferedSource extends Source {
    /** The buffer that holds the bytes read ahead. */
    Buffer buffer();

    /** Reads ahead until the buffer holds byteCount bytes; false when the source ends first. */
    boolean request(long byteCount);
}
