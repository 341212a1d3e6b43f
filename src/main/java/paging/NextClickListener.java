/*
 * Moves the history screen's period forward by one range unit through the shared move.
 */
package paging;

import android.view.View;

import health.HealthDataFragment;
import navigation.PreviousClickListener;

/** The history's next button: the period one range unit on, up to the present one. */
public final class NextClickListener implements View.OnClickListener {
    private final HealthDataFragment fragment;

    /** The caller's mode (6) is the only one. */
    public NextClickListener(HealthDataFragment fragment, int mode) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // move clamps at startTime, so a press at the present period changes nothing.
        PreviousClickListener.move(fragment, 1);
    }
}
