/*
 * Fills each sport-permission row through data binding with the item's title, description and
 * action text, and attaches a SportPermissionClickListener for that item to the action view.
 */
package com.melrolio.watch.ui.adapter;

import app.model.BasePermissionItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.melrolio.watch.R;

import databinding.ItemSportPermissionBinding;

import listener.SportPermissionClickListener;

/**
 * 运动权限设置 数据适配器
 */
public class SportPermissionAdapter extends BaseQuickAdapter<BasePermissionItem, BaseDataBindingHolder> {

    public static final int defaultViewType = 0;

    public SportPermissionAdapter() {
        super(R.layout.item_sport_permission);
    }

    @Override
    public final void convert(BaseDataBindingHolder holder, BasePermissionItem item) {
        ItemSportPermissionBinding binding = (ItemSportPermissionBinding) holder.getDataBinding();
        // This must run first, since title, describe and operate are read from the item right
        // after it.
        item.loadTexts();
        binding.tvTitle.setText(item.title);
        binding.tvSubtitle.setText(item.describe);
        binding.tvAction.setText(item.operate);
        binding.tvAction.setOnClickListener(new SportPermissionClickListener(item, 0));
    }
}
