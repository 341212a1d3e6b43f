/*
 * Applies window insets to a bottom sheet view, guided by flags on its BottomSheetBehavior. The
 * top system bar inset is always stored. Bottom, left and right padding, and left, right and top
 * margins, change only where the matching flag is set. The peek height is recomputed when bottom
 * padding follows insets or forceLayout is set.
 */
package app.sheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;

import com.google.android.material.internal.ViewUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.core.view.WindowInsetsCompat;

public final class BottomSheetInsetsListener implements ViewUtils.OnApplyWindowInsetsListener {

    /**
     * When true, the bottom gesture inset is stored and the peek height is updated even if bottom
     * padding does not follow insets.
     */
    public final boolean forceLayout;
    public final BottomSheetBehavior behavior;

    public BottomSheetInsetsListener(BottomSheetBehavior behavior, boolean forceLayout) {
        this.behavior = behavior;
        this.forceLayout = forceLayout;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) {
        boolean rtlNow;
        boolean margins;

        // System bar insets set padding and margins, while the mandatory gesture insets supply
        // only the stored gesture bottom.
        Insets systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        Insets mandatoryGesturesInsets = insets.getInsets(WindowInsetsCompat.Type.mandatorySystemGestures());

        behavior.insetTop = systemBarsInsets.top;

        rtlNow = ViewUtils.isLayoutRtl(view);

        // The current padding serves as the default, so any side whose flag is off keeps its
        // value.
        int bottomPadding = view.getPaddingBottom();
        int startPadding = view.getPaddingLeft();
        int endPadding = view.getPaddingRight();

        if (this.behavior.paddingBottomSystemWindowInsets) {
            behavior.insetBottom = insets.getSystemWindowInsetBottom();
            // Bottom padding is padding.bottom plus the stored inset, for example 16 + 48 = 64.
            bottomPadding = padding.bottom + this.behavior.insetBottom;
        }

        if (this.behavior.paddingLeftSystemWindowInsets) {
            // Which of padding.start or padding.end is used flips with layout direction. The system bar
            // inset is added in both cases.
            startPadding = (rtlNow ? padding.end : padding.start) + systemBarsInsets.left;
        }

        if (this.behavior.paddingRightSystemWindowInsets) {
            // In right-to-left layout the right side is the start side, so padding.start is used:
            // with padding.start 8 and a right bar inset of 24, the right padding is 32.
            endPadding = (rtlNow ? padding.start : padding.end) + systemBarsInsets.right;
        }

        BottomSheetBehavior behavior = this.behavior;
        // The cast requires the view's layout params to be MarginLayoutParams; any other type
        // throws ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        margins = false;

        // A margin is written only when it differs, and margins records whether any margin
        // changed.
        if (this.behavior.marginLeftSystemWindowInsets) {
            if (layoutParams.leftMargin != systemBarsInsets.left) {
                layoutParams.leftMargin = systemBarsInsets.left;
                margins = true;
            }
        }

        if (behavior.marginRightSystemWindowInsets) {
            if (layoutParams.rightMargin != systemBarsInsets.right) {
                layoutParams.rightMargin = systemBarsInsets.right;
                margins = true;
            }
        }

        if (behavior.marginTopSystemWindowInsets) {
            if (layoutParams.topMargin != systemBarsInsets.top) {
                layoutParams.topMargin = systemBarsInsets.top;
                margins = true;
            }
        }

        // setLayoutParams triggers a new layout, so it is skipped when no margin changed.
        if (margins) {
            view.setLayoutParams(layoutParams);
        }

        // Top padding keeps its current value; only the start, end and bottom values computed
        // above are applied.
        view.setPadding(startPadding, view.getPaddingTop(), endPadding, bottomPadding);

        if (this.forceLayout) {
            // Without forceLayout, gestureInsetBottom keeps whatever value it had before.
            behavior.gestureInsetBottom = mandatoryGesturesInsets.bottom;
        }

        behavior = this.behavior;
        // updatePeekHeight runs when paddingBottomSystemWindowInsets or forceLayout is set. In every case the insets are
        // returned unconsumed.
        if (!this.behavior.paddingBottomSystemWindowInsets) {
            if (!this.forceLayout) {
                return insets;
            }
        }

        behavior.updatePeekHeight(false);
        return insets;
    }
}
