/*
 * Carries one blood oxygen string from BloodOxygenCallback to the UI thread, where run writes it
 * unchanged into tvBloodO2, with no "--" fallback as the LiveData observer has.
 */
package app.health;

import databinding.HealthBinding;

public final class BloodOxygenUpdater implements Runnable {

    public final HealthFragment.BloodOxygenCallback outer;
    public final String text;

    public BloodOxygenUpdater(HealthFragment.BloodOxygenCallback bloodOxygenCallback, String str) {
        this.outer = bloodOxygenCallback;
        this.text = str;
    }

    @Override
    public final void run() {
        HealthFragment healthFragment = this.outer.fragment;
        int i = HealthFragment.DEFAULT_VALUE;
        ((HealthBinding) healthFragment.binding).tvBloodO2.setText(this.text);
    }
}
