// Stand-in for Glide's BytesResource: a resource that holds bytes.
package resource;

import engine.Holder;

public class BytesBody implements Holder {
    private final byte[] bytes;

    public BytesBody(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public byte[] get() {
        return bytes;
    }
}
