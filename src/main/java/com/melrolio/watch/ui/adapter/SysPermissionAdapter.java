/*
 * Binds each PermissionItem to a row showing its name and content text, with no click handling;
 * the list passed to the constructor becomes the adapter's data and is drawn in list order.
 */
package com.melrolio.watch.ui.adapter;

import model.PermissionItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melrolio.watch.R;

import java.util.List;

public class SysPermissionAdapter extends BaseQuickAdapter<PermissionItem, BaseViewHolder> {

    public SysPermissionAdapter(List<PermissionItem> mList) {
        super(R.layout.item_sys_permission, mList);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, PermissionItem permissionItem) {
        baseViewHolder.setText(R.id.tv_permission_name, permissionItem.name);
        baseViewHolder.setText(R.id.tv_content, permissionItem.content);
    }
}
