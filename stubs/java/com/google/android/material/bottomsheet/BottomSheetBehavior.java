// Stand-in for Material's BottomSheetBehavior: the state, inset and padding members its listeners use.
package com.google.android.material.bottomsheet;

import com.google.android.material.shape.MaterialShapeDrawable;

public class BottomSheetBehavior {
    /** The sheet's background shape. */
    public MaterialShapeDrawable materialShapeDrawable;
    public int insetTop, insetBottom, gestureInsetBottom;
    public boolean paddingBottomSystemWindowInsets, paddingLeftSystemWindowInsets, paddingRightSystemWindowInsets;
    public boolean marginLeftSystemWindowInsets, marginRightSystemWindowInsets, marginTopSystemWindowInsets;
    public int state;

    /** This stand-in lays out no sheet, so it has no peek height to update. */
    public void updatePeekHeight(boolean animate) {
    }

    public void setState(int state) {
        // Stores any value, while Material's setState throws for the dragging and settling states
        // and moves the sheet.
        this.state = state;
    }
}
