package app.sheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.core.view.accessibility.AccessibilityViewCommand;

/**
 * On perform(), moves the behavior to the state fixed at construction and reports the action as handled.
 */
public final class BottomSheetStateListener implements AccessibilityViewCommand {
    public final int state;
    public final BottomSheetBehavior behavior;

    public BottomSheetStateListener(BottomSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public final boolean perform(View child, CommandArguments arguments) {
        behavior.setState(state);
        return true;
    }
}
