// Stand-in for Material's ViewUtils: layout direction, and an insets listener given the initial padding.
package c5;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public class s_2 {
    public static boolean b(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public interface b_2 {
        WindowInsetsCompat a(View view, WindowInsetsCompat insets, c initialPadding);
    }

    /** Padding: start, top, end, bottom. */
    public static class c {
        public int a, b, c, d;
    }
}
