/*
 * Lifecycle observer that copies each new contact list into the screen's own list, gives it to the
 * adapter and hides the loading dialog.
 */
package contacts;

import java.util.List;

import app.contacts.FrequentContactsFragment;
import model.ContactInfo;

/** Shows the frequent contacts (mode 3) on their screen and closes its loading dialog. */
public final class FrequentContactsObserver implements androidx.lifecycle.Observer<List<ContactInfo>> {
    public final FrequentContactsFragment fragment;

    public FrequentContactsObserver(FrequentContactsFragment fragment, int mode) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<ContactInfo> contacts) {
        // Clearing and refilling keeps the list object the adapter receives the same; a null list
        // makes addAll throw.
        fragment.contacts.clear();
        fragment.contacts.addAll(contacts);
        fragment.contactsAdapter.setList(fragment.contacts);
        fragment.dismissLoading();
    }
}
