/*
 * Dispatches on the stored mode. Mode 4 flips the frequent-contacts adapter's delete mode on each
 * tap, and every other mode finishes the activity.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.contacts.FrequentContactsFragment;

/** The contact screens' top bar: mode 4 (frequent contacts' edit) shows or hides the delete buttons; 5 closes the screen. */
public final class ViewClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int mode;

    public ViewClickListener(Fragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        if (mode == 4) {
            // Mode 4 casts the fragment, so it must be a FrequentContactsFragment, or the cast
            // throws.
            FrequentContactsFragment frequent = (FrequentContactsFragment) fragment;
            // Each tap inverts the current flag: the first shows the delete buttons and the second
            // hides them.
            frequent.contactsAdapter.setDeleteMode(!frequent.contactsAdapter.deleteMode);
        } else {
            fragment.requireActivity().finish();
        }
    }
}
