/*
 * Implements a click listener whose onClick performs no action, whatever fragment and mode it is
 * given.
 */
package app.listener;

import android.view.View;

import androidx.fragment.app.Fragment;

/** The frequent-contacts top bar's extra action (mode 7). That view stays hidden, and no work is known for it. */
public final class TopbarClickListener implements View.OnClickListener {
    public TopbarClickListener(Fragment fragment, int mode) {
    }

    @Override
    public void onClick(View v) {
    }
}
