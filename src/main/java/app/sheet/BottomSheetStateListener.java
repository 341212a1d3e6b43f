package app.sheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import k0.j_2;

/**
 * On a(), moves the behavior to the state fixed at construction and reports the action as handled.
 */
public final class BottomSheetStateListener implements j_2 {
    public final int state;
    public final BottomSheetBehavior behavior;

    public BottomSheetStateListener(BottomSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public final boolean a(View child) {
        behavior.B(state);
        return true;
    }
}
