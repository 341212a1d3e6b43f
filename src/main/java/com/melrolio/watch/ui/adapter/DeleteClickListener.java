/*
 * Handles a tap on a frequent-contact row's delete button by removing that contact from the
 * fragment's list, rebinding the adapter to the list and saving it as JSON under
 * KEY_FREQUENT_CONTACTS. Nothing happens while the adapter's delete listener is null, so the
 * listener must be set before a tap can delete anything.
 */
package com.melrolio.watch.ui.adapter;

import android.view.View;

import contacts.FrequentContactsDeleteListener;
import app.contacts.FrequentContactsFragment;
import app.util.AppUtils;
import app.util.JsonUtils;
import app.viewmodel.ContactsViewModel;

import model.ContactInfo;

/**
 * 删除按钮点击监听器
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final FrequentContactsAdapter adapter;
    public final ContactInfo item;

    public DeleteClickListener(FrequentContactsAdapter adapter, ContactInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        FrequentContactsAdapter adp = adapter;
        FrequentContactsAdapter.OnDeleteListener deleteListener = adp.deleteListener;
        if (deleteListener != null) {
            ContactInfo contactInfo = item;
            // The position is looked up at click time rather than at bind time, so earlier
            // removals are accounted for; it relies on the fragment's list matching the adapter
            // data index for index.
            int position = adp.getItemPosition(contactInfo);
            // Requires the listener to be a FrequentContactsDeleteListener. The fragment's list is
            // edited, handed back as the adapter data and stored.
            FrequentContactsFragment fragment = ((FrequentContactsDeleteListener) deleteListener).fragment;
            fragment.contacts.remove(position);
            fragment.contactsAdapter.setList(fragment.contacts);
            AppUtils.putString("KEY_FREQUENT_CONTACTS", JsonUtils.toJson(ContactsViewModel.convertContacts(fragment.contacts)));
        }
    }
}
