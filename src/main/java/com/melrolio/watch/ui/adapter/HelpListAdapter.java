/*
 * Shows each help question string in its own row and registers the text view as a child click
 * target, so taps on it reach the adapter's child-click listener.
 */
package com.melrolio.watch.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melrolio.watch.R;

public class HelpListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HelpListAdapter() {
        super(R.layout.item_question);
    }

    @Override
    public final void convert(BaseViewHolder holder, String question) {

        holder.setText(R.id.tv_question, question);

        addChildClickViewIds(R.id.tv_question);
    }
}
