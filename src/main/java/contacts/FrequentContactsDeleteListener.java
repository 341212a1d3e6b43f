/*
 * Delete-row listener for the frequent contacts adapter, tied to the screen that owns the list.
 */
package contacts;

import app.contacts.FrequentContactsFragment;

import com.melrolio.watch.ui.adapter.FrequentContactsAdapter;

/** Deletes a frequent contact's row from its screen's list. */
public final class FrequentContactsDeleteListener implements FrequentContactsAdapter.OnDeleteListener {
    /**
     * The screen whose list changes.
     */
    public final FrequentContactsFragment fragment;

    public FrequentContactsDeleteListener(FrequentContactsFragment fragment) {
        this.fragment = fragment;
    }
}
