/*
 * Handles back on the help screen through the fragment's answerShown flag. From an open answer,
 * the first back hides the answer, shows the question list and clears the flag. The next back
 * finishes the activity.
 */
package app.nav;

import android.view.View;

import app.databinding.HelpBinding;
import app.device.HelpFragment;

/**
 * The help screen's back: it leaves an open answer for the question list and
 * otherwise closes the screen.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final HelpFragment fragment;

    /** Mode 3 is the only one there is. */
    public ToolbarClickListener(HelpFragment fragment, int mode) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!fragment.answerShown) {
            fragment.requireActivity().finish();
            return;
        }
        // The fragment's binding is cast to HelpBinding, so this listener only works with that
        // layout.
        HelpBinding binding = (HelpBinding) fragment.binding;
        binding.clAnswer.setVisibility(View.GONE);
        binding.clQuestion.setVisibility(View.VISIBLE);
        // Clearing the flag makes the following back close the screen.
        fragment.answerShown = false;
    }
}
