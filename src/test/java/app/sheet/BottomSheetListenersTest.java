/*
 * Tests three listeners that write into a BottomSheetBehavior. An animator update listener copies
 * the animated value into the shape drawable's interpolation. An insets listener turns system-bar
 * and gesture insets into padding, margin and gestureInsetBottom, but only where the behavior's
 * flags allow. A state listener stores a fixed state and reports success.
 */
package app.sheet;

import static org.junit.Assert.*;

import android.animation.ValueAnimator;
import android.graphics.Insets;
import android.view.*;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import androidx.core.view.WindowInsetsCompat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class BottomSheetListenersTest {
    private final BottomSheetBehavior behavior = new BottomSheetBehavior();

    @Test
    public void animationHandsOnTheValue() {
        behavior.materialShapeDrawable = new com.google.android.material.shape.MaterialShapeDrawable();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // ValueAnimator treats a null interpolator as linear, so fraction 0.25 yields value 0.25.
        animator.setInterpolator(null);
        animator.addUpdateListener(new BottomSheetAnimationListener(behavior));
        animator.setCurrentFraction(0.25f);
        assertEquals(0.25f, behavior.materialShapeDrawable.interpolation, 0.001f);
    }

    @Test
    public void insetsBecomePaddingAndMarginsByFlags() {
        View view = new View(RuntimeEnvironment.getApplication());
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(10, 10);
        view.setLayoutParams(params);
        // Only bottom padding, left padding and top margin are switched on, so the right inset of
        // 3 is applied nowhere.
        behavior.paddingBottomSystemWindowInsets = behavior.paddingLeftSystemWindowInsets = behavior.marginTopSystemWindowInsets = true;
        ViewUtils.RelativePadding padding = new ViewUtils.RelativePadding();
        padding.bottom = 16;
        WindowInsetsCompat insets = new WindowInsetsCompat(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.systemBars(), Insets.of(1, 2, 3, 48))
                .setInsets(WindowInsets.Type.mandatorySystemGestures(), Insets.of(0, 0, 0, 60)).build());
        assertSame(insets, new BottomSheetInsetsListener(behavior, true).onApplyWindowInsets(view, insets, padding));
        assertEquals(1, view.getPaddingLeft());
        // Bottom padding is the stored relative padding plus the system-bar bottom inset: 16 + 48
        // = 64. Left padding is the left inset, 1, and the top margin is the top inset, 2.
        assertEquals(64, view.getPaddingBottom());
        assertEquals(2, params.topMargin);
        // The gesture value comes from the mandatory system gesture insets (bottom 60), not from
        // the system bars (bottom 48).
        assertEquals(60, behavior.gestureInsetBottom);
    }

    @Test
    public void stateListenerSetsTheState() {
        // perform returns true even with null arguments and stores the state given to the
        // constructor.
        assertTrue(new BottomSheetStateListener(behavior, 3).perform(null, null));
        assertEquals(3, behavior.state);
    }
}
