/*
 * Renders a contact picker with two row types: type 0 is a letter header showing data.label, and
 * type 1 is a contact row with name, phone and a selected or unselected icon. isAllSelected
 * compares selectedContacts against contacts by size alone and returns false until contacts is
 * set.
 */
package com.melrolio.watch.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melrolio.watch.R;
import com.melrolio.watch.data.IndexContactData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectContactsAdapter extends BaseMultiItemQuickAdapter<IndexContactData, BaseViewHolder> {

    private Map<String, Integer> letterMap = new HashMap<>();
    public boolean selectAll = false;
    public ArrayList selectedContacts = new ArrayList();

    public List<IndexContactData> contacts;

    public SelectContactsAdapter() {

        addItemType(0, R.layout.item_contact_chose_index);
        addItemType(1, R.layout.item_select_contacts);
    }

    @Override
    public final void convert(BaseViewHolder holder, IndexContactData data) {

        int layoutId = data.itemType;
        if (layoutId == 0) {
            holder.setText(R.id.tv_contact_chose_index, data.label);
        } else {
            ImageView view = holder.getView(R.id.cb_status);
            holder.setText(R.id.tv_name, data.contact.name);
            holder.setText(R.id.tv_phone, data.contact.phone);
            view.setBackgroundResource(data.contact.selected ? R.drawable.icon_selected : R.drawable.icon_unselected);
        }
    }

    public final boolean isAllSelected() {

        if (contacts == null) {
            return false;
        }

        // Only the counts are compared, for example 5 selected of 5 gives true, whichever entries
        // were picked.
        return selectedContacts.size() == contacts.size();
    }
}
