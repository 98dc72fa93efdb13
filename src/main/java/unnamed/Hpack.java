/*
 * Encodes HTTP/2 header blocks into a Buffer. HpackWriter first writes any pending table size
 * update, then writes every header as a literal with a literal name, so no entry ever lands in the
 * table. The integer and string helpers follow HPACK's prefix encoding.
 */
package unnamed;

import java.util.List;

import okhttp3.internal.http2.Header;
import okio.ByteString;

/** HPACK header compression, the writing side that Http2Writer uses (OkHttp keeps Hpack package-private). */
public final class Hpack {

    /**
     * Writes each header as a literal that is never indexed, so the dynamic table stays empty. A
     * table size change from SETTINGS goes out at the start of the next header block.
     */
    public static final class HpackWriter {
        public final Buffer out;
        /**
         * The table size last announced by the peer's SETTINGS; 4096 is the HPACK default.
         */
        public int headerTableSizeSetting = 4096;
        /**
         * The smallest size seen since the last header block; MAX_VALUE means no shrink is
         * pending.
         */
        public int smallestHeaderTableSizeSetting = Integer.MAX_VALUE;
        /**
         * When true, writeHeaders writes the size update before the next block and clears the
         * flag.
         */
        public boolean emitDynamicTableSizeUpdate;
        public int dynamicTableByteCount;

        public HpackWriter(Buffer out) {
            this.out = out;
        }

        public void writeHeaders(List<Header> headerBlock) {
            if (emitDynamicTableSizeUpdate) {
                // If the size dipped below the final setting in between, the smaller size is sent
                // first so the decoder evicts down to it: with settings 4096, then 0, then 4096,
                // the writer sends 0 and then 4096.
                if (smallestHeaderTableSizeSetting < headerTableSizeSetting) {
                    // Prefix mask 0x1f with bits 0x20 is the 001 pattern of a dynamic table size
                    // update.
                    writeInt(smallestHeaderTableSizeSetting, 0x1f, 0x20);
                }
                emitDynamicTableSizeUpdate = false;
                smallestHeaderTableSizeSetting = Integer.MAX_VALUE;
                writeInt(headerTableSizeSetting, 0x1f, 0x20);
            }
            for (Header header : headerBlock) {
                out.writeByte(0x00); // literal header field without indexing, new name
                // HTTP/2 requires header names in lowercase.
                writeByteString(header.name.toAsciiLowercase());
                writeByteString(header.value);
            }
        }

        /** The table never holds entries, so clearing it only resets its byte count. */
        public void clearDynamicTable() {
            dynamicTableByteCount = 0;
        }

        /** Returns how many entries were evicted: none, as the table never holds any. */
        public int evictToRecoverBytes(int bytesToRecover) {
            return 0;
        }

        /** HPACK integer: value in the low bits of the first byte, or prefixMask and 7-bit groups. */
        void writeInt(int value, int prefixMask, int bits) {
            // A value that fits in the prefix takes one byte: value 10 with mask 0x1f and bits
            // 0x20 writes 0x2a.
            if (value < prefixMask) {
                out.writeByte(bits | value);
                return;
            }
            // Otherwise the prefix bits are all set and the remainder follows in 7-bit groups, low
            // group first, each group but the last carrying 0x80. For 4096 with mask 0x1f the
            // bytes are 0x3f, then 4065 as 0xe1, 0x1f.
            out.writeByte(bits | prefixMask);
            value -= prefixMask;
            while (value >= 0x80) {
                out.writeByte(0x80 | (value & 0x7f));
                value >>>= 7;
            }
            out.writeByte(value);
        }

        /** A string literal without Huffman coding: its length, then its bytes. */
        void writeByteString(ByteString data) {
            // Mask 0x7f with bits 0 leaves the top bit clear, which marks the string as not
            // Huffman-coded.
            writeInt(data.size(), 0x7f, 0);
            byte[] bytes = data.toByteArray();
            out.writeBytesRange(bytes, 0, bytes.length);
        }
    }
}
