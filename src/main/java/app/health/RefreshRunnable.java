/*
 * Posted by HealthFragment.ConnectionCallback 1000 ms after a connection state with ordinal 0 or
 * 3, it asks the fragment's HealthViewModel to fetch heart rate, step count and blood oxygen
 * again.
 */
package app.health;

import viewmodel.HealthViewModel;

public final class RefreshRunnable implements Runnable {

    public final HealthFragment.ConnectionCallback outer;

    public RefreshRunnable(HealthFragment.ConnectionCallback connectionCallback) {
        this.outer = connectionCallback;
    }

    @Override
    public final void run() {
        HealthFragment healthFragment = this.outer.fragment;
        int i = HealthFragment.DEFAULT_VALUE;
        ((HealthViewModel) healthFragment.viewModel).fetchHeartRate();
        ((HealthViewModel) this.outer.fragment.viewModel).fetchStepCount();
        ((HealthViewModel) this.outer.fragment.viewModel).fetchBloodOxygen();
    }
}
