// Stand-in for czxing's BitmapUtil: reads an image file into a Bitmap.
package me.devilsen.czxing.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil {
    public static Bitmap getDecodeAbleBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
