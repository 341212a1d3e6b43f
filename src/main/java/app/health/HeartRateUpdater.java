/*
 * Carries one heart rate string from HeartRateCallback to the UI thread, where run writes it
 * unchanged into tvHeartRate, with no "--" fallback as the LiveData observer has.
 */
package app.health;

import databinding.HealthBinding;

public final class HeartRateUpdater implements Runnable {

    public final HealthFragment.HeartRateCallback outer;
    public final String text;

    public HeartRateUpdater(HealthFragment.HeartRateCallback heartRateCallback, String str) {
        this.outer = heartRateCallback;
        this.text = str;
    }

    @Override
    public final void run() {
        HealthFragment healthFragment = this.outer.fragment;
        int i = HealthFragment.DEFAULT_VALUE;
        ((HealthBinding) healthFragment.binding).tvHeartRate.setText(this.text);
    }
}
