/*
 * Holds range checks and a range comparison for byte arrays, plus a shared UTF-8 charset.
 */
package unnamed;

import java.nio.charset.Charset;

public final class ByteArrays {

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public static void checkOffsetAndCount(long arrayLength, long offset, long count) {
        // OR-ing offset and count is negative if either one is. Comparing arrayLength - offset
        // with count avoids overflow in offset + count: length 10, offset 4 and count 7 give 6 <
        // 7, so it throws.
        if ((offset | count) < 0 || offset > arrayLength || arrayLength - offset < count) {
            throw new ArrayIndexOutOfBoundsException(
                    String.format("size=%s offset=%s byteCount=%s", arrayLength, offset, count));
        }
    }


    public static boolean rangeEquals(byte[] a, int aOffset,
                                      byte[] b, int bOffset, int byteCount) {
        // Nothing is checked here, so callers must make sure both ranges fit. A byteCount of 0
        // returns true.
        for (int i = 0; i < byteCount; i++) {
            if (a[i + aOffset] != b[i + bOffset]) return false;
        }
        return true;
    }
}
