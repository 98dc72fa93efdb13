/*
 * Plain holder of up to ten HTTP/2 setting values and a bitmask of which were sent.
 */
package unnamed;

/**
 * HTTP/2 settings from the peer: bit i of flags tells that values[i] was sent (OkHttp keeps both
 * private).
 */
public final class Settings {
    public static final int COUNT = 10;

    /**
     * For example flags 0b101 means values[0] and values[2] hold sent values.
     */
    public int flags;
    public final int[] values = new int[COUNT];
}
