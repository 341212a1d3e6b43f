// Stand-in for AndroidX core's BlendModeColorFilterCompat: a colour filter from a framework BlendMode.
package graphics;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.ColorFilter;

public final class PorterDuffHelper {
    public static ColorFilter createColorFilter(int color, Object blendMode) {
        return new BlendModeColorFilter(color, (BlendMode) blendMode);
    }
}
