/*
 * Moves the history screen's period back by one unit of its range and redraws. The static move is
 * shared with the next button, works on the fragment's selectedTime and timeRange, and calls
 * TabSelectCallback.refresh to show the result.
 */
package navigation;

import android.view.View;

import java.util.Calendar;

import health.HealthDataFragment;
import health.TabSelectCallback;

/** The history's previous button: the period one range unit back. */
public final class PreviousClickListener implements View.OnClickListener {
    /** Calendar's unit of each range (1 day, 2 week, 3 month, 4 year). */
    private static final int[] UNITS = {0, Calendar.DATE, Calendar.WEEK_OF_YEAR, Calendar.MONTH, Calendar.YEAR};
    private final HealthDataFragment fragment;

    /** The caller's mode (3) is the only one. */
    public PreviousClickListener(HealthDataFragment fragment, int mode) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // One unit back: with timeRange 2, a Wednesday becomes the Wednesday before.
        move(fragment, -1);
    }

    /** Moves the period by units of its range, not past the present one (startTime), and shows it. */
    public static void move(HealthDataFragment fragment, int units) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(fragment.selectedTime);
        // timeRange runs 1 to 4, so index 0 of UNITS is never read.
        calendar.add(UNITS[fragment.timeRange], units);
        // Clamping at startTime stops forward moves at the present: from startTime, a move of +1
        // leaves selectedTime unchanged.
        fragment.selectedTime = Math.min(calendar.getTimeInMillis(), fragment.startTime);
        TabSelectCallback.refresh(fragment);
    }
}
