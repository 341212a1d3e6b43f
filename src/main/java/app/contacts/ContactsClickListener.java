/*
 * Handles two buttons of the contact selection screen. Action 0 toggles select-all: it flips the
 * adapter's selectAll flag, sets every contact row's selected flag to match and rebuilds the
 * adapter's selectedContacts. It then copies the selected contacts into ContactsViewModel and
 * relabels the toolbar's right text. Any other action clears DeviceLink's running flag, resets it
 * and empties its queue, then closes the loading and progress dialogs through
 * SelectContactsFragment.dismissLoading.
 */
package app.contacts;

import android.view.View;

import app.ble.DeviceLink;
import app.databinding.ContactsFragmentBinding;
import app.viewmodel.ContactsViewModel;

import com.melrolio.watch.R;
import com.melrolio.watch.data.IndexContactData;
import com.melrolio.watch.ui.adapter.SelectContactsAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ContactsClickListener implements View.OnClickListener {
    public final int action;
    public final SelectContactsFragment fragment;

    public ContactsClickListener(SelectContactsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                // With no loaded contacts the tap does nothing, so both the selectAll flag and the
                // button label stay as they were.
                if (fragment.contacts.isEmpty()) {
                    return;
                }
                SelectContactsAdapter adapter = fragment.contactsAdapter;
                adapter.selectAll = !adapter.selectAll;
                adapter.selectedContacts.clear();
                List<IndexContactData> contacts = adapter.contacts;
                // A null adapter list skips the row updates and the refresh, but the view model is
                // still rebuilt below, and it ends up empty.
                if (contacts != null) {
                    boolean isSelectAll = adapter.selectAll;
                    Iterator<IndexContactData> i = contacts.iterator();
                    if (isSelectAll) {
                        while (i.hasNext()) {
                            IndexContactData contactData = i.next();
                            if (contactData.itemType == 1) {
                                contactData.contact.selected = true;
                            }
                        }
                        // Every item goes into selectedContacts, header rows included. The copy
                        // into the view model below keeps only items whose contact is non-null and
                        // selected.
                        adapter.selectedContacts.addAll(adapter.contacts);
                    } else {
                        while (i.hasNext()) {
                            IndexContactData contactData = i.next();
                            if (contactData.itemType == 1) {
                                contactData.contact.selected = false;
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                ContactsViewModel contactsViewModel = (ContactsViewModel) fragment.viewModel;
                // The view model's selection is rebuilt from the adapter's list on each tap. After
                // a deselect-all the adapter list is empty, so the view model list ends empty too.
                contactsViewModel.selectedContacts.clear();
                for (IndexContactData contactData : (ArrayList<IndexContactData>) fragment.contactsAdapter.selectedContacts) {
                    if (contactData.contact != null && contactData.contact.selected) {
                        ((ContactsViewModel) fragment.viewModel).addSelected(contactData);
                    }
                }
                ((ContactsFragmentBinding) fragment.binding).clRegisterTopbar.rightText.setText(
                        fragment.x(fragment.contactsAdapter.isAllSelected() ? R.string.cancel_select_all : R.string.select_all));
                break;
            }
            default: {
                // DeviceLink's running flag is cleared and reset is called before the pending
                // queue is emptied. dismissLoading then closes both the loading dialog and any
                // open progress dialog.
                DeviceLink.running = false;
                DeviceLink.reset();
                if (!DeviceLink.queue.isEmpty()) {
                    DeviceLink.queue.clear();
                }
                fragment.dismissLoading();
                break;
            }
        }
    }
}
