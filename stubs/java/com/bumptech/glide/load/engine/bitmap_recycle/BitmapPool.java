// Stand-in for Glide's BitmapPool (com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool): only its type is used.
package com.bumptech.glide.load.engine.bitmap_recycle;

public interface BitmapPool {
}
