/*
 * Carries one step count string from StepCallback to the UI thread and writes it into tvStep: the
 * text when it parses to more than 0 and "0" otherwise, so "-2" becomes "0", while a string that
 * is not an integer throws NumberFormatException.
 */
package app.health;

import databinding.HealthBinding;

public final class StepCountUpdater implements Runnable {

    public final HealthFragment.StepCallback outer;
    public final String text;

    public StepCountUpdater(HealthFragment.StepCallback stepCallback, String str) {
        this.outer = stepCallback;
        this.text = str;
    }

    @Override
    public final void run() {
        HealthFragment healthFragment = this.outer.fragment;
        int i = HealthFragment.DEFAULT_VALUE;
        ((HealthBinding) healthFragment.binding).tvStep.setText(Integer.parseInt(this.text) > 0 ? this.text : "0");
    }
}
