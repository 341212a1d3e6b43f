// Stand-in for AndroidX core's DrawableCompat (androidx.core.graphics.drawable.DrawableCompat): framework drawables
// take tints themselves.
package androidx.core.graphics.drawable;

import android.graphics.drawable.Drawable;

public final class DrawableCompat {
    public static Drawable wrap(Drawable drawable) {
        return drawable;
    }

    public static void setTint(Drawable drawable, int tint) {
        drawable.setTint(tint);
    }
}
