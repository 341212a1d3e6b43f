// Stand-in for Material's ViewUtils: layout direction, and an insets listener given the initial padding.
package c5;

import android.view.View;

import j0.m0_2;

public class s_2 {
    public static boolean b(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public interface b_2 {
        m0_2 a(View view, m0_2 insets, c initialPadding);
    }

    /** Padding: start, top, end, bottom. */
    public static class c {
        public int a, b, c, d;
    }
}
