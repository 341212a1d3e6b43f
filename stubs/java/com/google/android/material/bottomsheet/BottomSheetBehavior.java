// Stand-in for Material's BottomSheetBehavior: the state, inset and padding members its listeners use.
package com.google.android.material.bottomsheet;

import com.google.android.material.shape.MaterialShapeDrawable;

public class BottomSheetBehavior {
    /** The sheet's background shape. */
    public MaterialShapeDrawable h;
    /** Top inset, bottom window inset, bottom gesture inset. */
    public int v, u, l;
    /** Pad bottom, start and end by the insets; take left, right and top margins from them. */
    public boolean n, o, p, r, s, t;
    public int state;

    /** updatePeekHeight: this stand-in lays out no sheet, so it has no peek height to update. */
    public void I() {
    }

    public void B(int state) {
        this.state = state;
    }
}
