// Stand-in for AndroidX core's WindowInsetsCompat (androidx.core.view.WindowInsetsCompat), over the framework's WindowInsets.
package androidx.core.view;

import android.view.WindowInsets;

import androidx.core.graphics.Insets;

public class WindowInsetsCompat {
    private final WindowInsets insets;

    public WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }

    /** The insets of the given Type mask. */
    public Insets getInsets(int typeMask) {
        // Calls the framework's getInsets(int), present only from API 30; AndroidX's class also
        // serves older releases.
        android.graphics.Insets i = insets.getInsets(typeMask);
        return new Insets(i.left, i.top, i.right, i.bottom);
    }

    public int getSystemWindowInsetBottom() {
        return insets.getSystemWindowInsetBottom();
    }

    /** The inset types, with the framework's WindowInsets.Type values. */
    public static final class Type {
        public static int systemBars() {
            return WindowInsets.Type.systemBars();
        }

        public static int mandatorySystemGestures() {
            return WindowInsets.Type.mandatorySystemGestures();
        }
    }
}
