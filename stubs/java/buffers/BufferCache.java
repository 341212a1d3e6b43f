// Stand-in for Glide's ByteBufferUtil: its view of a byte array's part.
package buffers;

public class BufferCache {
    public static final class Slice {
        public final byte[] array;
        public final int start;
        public final int end;

        public Slice(byte[] array, int start, int end) {
            this.array = array;
            this.start = start;
            this.end = end;
        }
    }
}
