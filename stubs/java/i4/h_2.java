// Stand-in for MPAndroidChart's Utils (minified i4.h_2): dp to pixel conversion.
package i4;

import android.content.res.Resources;

public class h_2 {
    public static float c(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
