// Stand-in for AndroidX core's WindowInsetsCompat, over the framework's WindowInsets.
package j0;

import android.graphics.Insets;
import android.view.WindowInsets;

import c0.e_2;

public class m0_2 {
    private final WindowInsets insets;

    public m0_2(WindowInsets insets) {
        this.insets = insets;
    }

    /** The insets of the given WindowInsets.Type mask. */
    public e_2 b(int typeMask) {
        Insets i = insets.getInsets(typeMask);
        return new e_2(i.left, i.top, i.right, i.bottom);
    }

    public int c() {
        return insets.getSystemWindowInsetBottom();
    }
}
