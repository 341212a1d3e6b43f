// Stand-in for Glide's ArrayPool (com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool), the pool of byte and
// int arrays that image decoding borrows from: only its type is used.
package com.bumptech.glide.load.engine.bitmap_recycle;

public interface ArrayPool {
}
