// Stand-in for AndroidX core's BlendModeColorFilterCompat (androidx.core.graphics.BlendModeColorFilterCompat): a colour
// filter from a framework BlendMode.
package androidx.core.graphics;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.ColorFilter;

public final class BlendModeColorFilterCompat {
    public static final class Api29Impl {
        /**
         * AndroidX's public entry point, createBlendModeColorFilterCompat(int, BlendModeCompat),
         * is absent here; this nested helper takes the framework BlendMode directly.
         */
        public static ColorFilter createBlendModeColorFilter(int color, Object mode) {
            return new BlendModeColorFilter(color, (BlendMode) mode);
        }
    }
}
