// Stand-in for Glide's GifDrawable (com.bumptech.glide.load.resource.gif.GifDrawable): the GIF's bytes.
package com.bumptech.glide.load.resource.gif;

import java.nio.ByteBuffer;

/**
 * This stub is not a Drawable, unlike Glide's GifDrawable, which extends Drawable.
 */
public class GifDrawable {
    private final ByteBuffer buffer;

    public GifDrawable(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public ByteBuffer getBuffer() {
        return buffer;
    }
}
