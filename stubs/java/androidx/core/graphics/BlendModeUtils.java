// Stand-in for AndroidX core's BlendModeUtils (androidx.core.graphics.BlendModeUtils): the framework BlendMode of a
// BlendModeCompat.
package androidx.core.graphics;

import android.graphics.BlendMode;

public final class BlendModeUtils {
    public static final class Api29Impl {
        public static Object obtainBlendModeFromCompat(BlendModeCompat blendModeCompat) {
            // Maps by constant name through valueOf, which throws for a name BlendMode lacks;
            // AndroidX maps each mode explicitly.
            return BlendMode.valueOf(blendModeCompat.name());
        }
    }
}
