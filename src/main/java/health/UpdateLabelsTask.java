/*
 * Copies the four label strings that an observer has just put on the fragment into the binding's
 * text views. Observers post it with runOnUiThread, since the views may only be touched on the UI
 * thread.
 */
package health;

import databinding.FragmentHealthDataBinding;

/** Shows the history's four summary labels. */
public final class UpdateLabelsTask implements Runnable {
    private final HealthDataFragment fragment;

    public UpdateLabelsTask(HealthDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        FragmentHealthDataBinding binding = (FragmentHealthDataBinding) fragment.binding;
        binding.tvCount1.setText(fragment.primaryLabel);
        binding.tvCount2.setText(fragment.secondaryLabel);
        binding.tvCount3.setText(fragment.tertiaryLabel);
        binding.tvCount4.setText(fragment.quaternaryLabel);
    }
}
