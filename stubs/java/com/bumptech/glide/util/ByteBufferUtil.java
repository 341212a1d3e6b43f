// Stand-in for Glide's ByteBufferUtil (com.bumptech.glide.util.ByteBufferUtil): its view of a byte array's part.
package com.bumptech.glide.util;

public final class ByteBufferUtil {
    public static final class SafeArray {
        public final int offset;
        public final int limit;
        public final byte[] data;

        public SafeArray(byte[] data, int offset, int limit) {
            this.data = data;
            this.offset = offset;
            this.limit = limit;
        }
    }
}
