/*
 * Bundles what an image decode needs from Glide (header parsers, byte-array and bitmap pools, a
 * content resolver) plus one PinyinUtil instance shared by every context.
 */
package app.imageload;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.util.List;

import util.PinyinUtil;

public final class ImageDecoderContext {
    public final ArrayPool arrayPool;
    public final BitmapPool bitmapPool;
    public final ContentResolver contentResolver;
    /**
     * HELPER is static and is set when the class initializes, before any constructor runs, so this
     * field is never null despite the declaration order.
     */
    public final PinyinUtil helper = HELPER;
    public final List<ImageHeaderParser> parsers;

    public ImageDecoderContext(List<ImageHeaderParser> list, ArrayPool arrayPool, BitmapPool bitmapPool, ContentResolver contentResolver) {
        this.arrayPool = arrayPool;
        this.bitmapPool = bitmapPool;
        this.contentResolver = contentResolver;
        this.parsers = list;
    }

    public static final PinyinUtil HELPER = new PinyinUtil();
}
