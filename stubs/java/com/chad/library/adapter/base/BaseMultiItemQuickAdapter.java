package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/** Stand-in for BRVAH's BaseMultiItemQuickAdapter: each item's type picks its row layout. */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, VH extends BaseViewHolder>
        extends BaseQuickAdapter<T, VH> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter() {
        super(0);
    }

    public void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    public int getItemViewType(int position) {
        return getData().isEmpty() ? EMPTY_VIEW : getItem(position).getItemType();
    }

    @Override
    int layoutFor(int viewType) {
        // An unregistered type gives 0 here, while BRVAH throws IllegalArgumentException and
        // points to addItemType().
        return layouts.get(viewType);
    }
}
