/*
 * Closes the hosting activity on every tap; the mode argument has no effect.
 */
package app.view;

import android.view.View;

import androidx.fragment.app.Fragment;

/** The permission screens' back (mode 4 or 5, the same): closes the screen. */
public final class ViewClickListener implements View.OnClickListener {
    public final Fragment fragment;

    public ViewClickListener(Fragment fragment, int mode) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.requireActivity().finish();
    }
}
