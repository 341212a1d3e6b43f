/*
 * Binds ContactInfo rows showing name and phone, with a delete button shown only while deleteMode
 * is on. Each bind attaches a new DeleteClickListener holding that row's contact, and
 * setDeleteMode flips the flag and redraws every row so all buttons appear or hide together.
 */
package com.melrolio.watch.ui.adapter;

import model.ContactInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melrolio.watch.R;

import java.util.List;

public class FrequentContactsAdapter extends BaseQuickAdapter<ContactInfo, BaseViewHolder> {

    public boolean deleteMode = false;
    /**
     * DeleteClickListener reads this on each tap; while it is null, delete taps do nothing.
     */
    public OnDeleteListener deleteListener;

    public interface OnDeleteListener {
    }

    public FrequentContactsAdapter(List<ContactInfo> contacts) {
        super(R.layout.item_frequeent_contacts, contacts);
    }

    @Override
    public final void convert(BaseViewHolder viewHolder, ContactInfo contact) {

        viewHolder.setText(R.id.tv_name, contact.name);
        viewHolder.setText(R.id.tv_phone, contact.phone);

        viewHolder.setGone(R.id.tv_delete, !deleteMode);
        viewHolder.getView(R.id.tv_delete).setOnClickListener(new DeleteClickListener(this, contact));
    }

    public final void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        notifyDataSetChanged();
    }
}
