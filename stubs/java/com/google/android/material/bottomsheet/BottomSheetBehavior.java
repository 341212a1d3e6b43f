// Stand-in for Material's BottomSheetBehavior: the state, inset and padding members its listeners use.
package com.google.android.material.bottomsheet;

import dsl.tablayout.util.f_2;

public class BottomSheetBehavior {
    /** The sheet's background shape. */
    public f_2 h;
    /** Top inset, bottom window inset, bottom gesture inset. */
    public int v, u, l;
    /** Pad bottom, start and end by the insets; take left, right and top margins from them. */
    public boolean n, o, p, r, s, t;
    public int state;
    /** Peek height without insets, and with them once I() has run. */
    public int peekHeight, insetPeekHeight;

    /** Updates the peek height after new insets: it clears the larger of the bottom insets. */
    public void I() {
        insetPeekHeight = peekHeight + Math.max(u, l);
    }

    public void B(int state) {
        this.state = state;
    }
}
