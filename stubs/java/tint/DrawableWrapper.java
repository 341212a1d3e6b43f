// Stand-in for AndroidX core's DrawableCompat: framework drawables take tints themselves.
package tint;

import android.graphics.drawable.Drawable;

public final class DrawableWrapper {
    public static Drawable wrap(Drawable drawable) {
        return drawable;
    }

    public static final class Tinter {
        public static void setTint(Drawable drawable, int color) {
            drawable.setTint(color);
        }
    }
}
