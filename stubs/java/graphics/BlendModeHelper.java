// Stand-in for AndroidX core's BlendModeUtils: the framework BlendMode of a BlendModeCompat.
package graphics;

import android.graphics.BlendMode;

public final class BlendModeHelper {
    public static Object toBlendMode(BlendModeCompat mode) {
        return BlendMode.valueOf(mode.name());
    }
}
