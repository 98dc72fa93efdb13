/*
 * Helpers for HTTP/2 framing. fail throws argument errors with printf-style messages, and frameLog
 * renders one fixed-width line per frame. Both format with Locale.US, so the output does not
 * change with the device locale.
 */
package unnamed;

import java.util.Locale;

/** The HTTP/2 frame helpers that Http2Writer calls (OkHttp keeps its Http2 members package-private). */
public final class Http2 {
    private static final String[] FRAME_NAMES = {"DATA", "HEADERS", "PRIORITY", "RST_STREAM",
            "SETTINGS", "PUSH_PROMISE", "PING", "GOAWAY", "WINDOW_UPDATE", "CONTINUATION"};

    /** Throws an IllegalArgumentException with the formatted message. */
    public static void fail(String message, Object... args) {
        throw new IllegalArgumentException(String.format(Locale.US, message, args));
    }

    /** One log line per frame, e.g. ">> 0x00000003     4 WINDOW_UPDATE 0x00". */
    public static String frameLog(boolean inbound, int streamId, int length, byte type, byte flags) {
        // Types 0 to 9 are named by their position in FRAME_NAMES; any other byte, negative ones
        // included, prints as hex.
        String typeName = type >= 0 && type < FRAME_NAMES.length
                ? FRAME_NAMES[type] : String.format(Locale.US, "0x%02x", type);
        // Fields: the direction arrow, an 8-digit hex stream id, the length right-aligned in 5
        // places, the type name padded to 13, and the flags as two hex digits.
        return String.format(Locale.US, "%s 0x%08x %5d %-13s 0x%02x",
                inbound ? "<<" : ">>", streamId, length, typeName, flags);
    }
}
