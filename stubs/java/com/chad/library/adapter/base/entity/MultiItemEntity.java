package com.chad.library.adapter.base.entity;

/** Stand-in for BRVAH's MultiItemEntity: an item that picks its row layout by type. */
public interface MultiItemEntity {
    int getItemType();
}
