/*
 * Drives the bottom sheet's shape drawable from a ValueAnimator. On each frame the animated value
 * becomes the drawable's interpolation, so the sheet's shape changes as the animation runs.
 */
package app.sheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * Passes each animated value to behavior.materialShapeDrawable, and only when it is set.
 */
public final class BottomSheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior behavior;

    public BottomSheetAnimationListener(BottomSheetBehavior bottomSheetBehavior) {
        behavior = bottomSheetBehavior;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        MaterialShapeDrawable materialShapeDrawable;
        float animatedValue;

        // The cast expects a float-valued animator; any other value type throws
        // ClassCastException.
        animatedValue = (Float) animation.getAnimatedValue();
        // Read on every frame instead of being kept, so a drawable set or cleared later is picked
        // up.
        materialShapeDrawable = behavior.materialShapeDrawable;
        if (materialShapeDrawable != null) {
            materialShapeDrawable.setInterpolation(animatedValue);
        }
    }
}
