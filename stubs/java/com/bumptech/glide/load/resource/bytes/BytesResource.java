// Stand-in for Glide's BytesResource (com.bumptech.glide.load.resource.bytes.BytesResource): a resource that holds bytes.
package com.bumptech.glide.load.resource.bytes;

import com.bumptech.glide.load.engine.Resource;

public class BytesResource implements Resource<byte[]> {
    private final byte[] bytes;

    public BytesResource(byte[] bytes) {
        // There is no null check here, unlike Glide, which rejects null bytes.
        this.bytes = bytes;
    }

    @Override
    public byte[] get() {
        return bytes;
    }
}
