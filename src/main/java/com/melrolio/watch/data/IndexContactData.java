/*
 * List row for a multi-type adapter: itemType selects the row layout, alongside a contact and a
 * label.
 */
package com.melrolio.watch.data;

import model.ContactInfo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class IndexContactData implements MultiItemEntity {
    public int itemType;

    public ContactInfo contact;

    public String label;

    @Override
    public final int getItemType() {
        return itemType;
    }
}
