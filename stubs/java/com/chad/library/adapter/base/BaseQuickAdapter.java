package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for BRVAH's BaseQuickAdapter: a list of items, each bound by convert(...) to a row
 * inflated from the layout. A tap on a row goes to the item click listener; while the list is
 * empty the empty view, if set, is the only row.
 */
public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    static final int EMPTY_VIEW = -1;

    private final int layoutResId;
    private List<T> data;
    private View emptyView;
    private OnItemClickListener onItemClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public abstract void convert(VH holder, T item);

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public int getItemPosition(T item) {
        return data.indexOf(item);
    }

    /** Copies the items into the adapter's list. */
    public void setList(Collection<? extends T> list) {
        if (list != data) {
            data.clear();
            if (list != null) {
                data.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    /** Makes the list itself the adapter's list. */
    public void setNewInstance(List<T> list) {
        data = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void setEmptyView(View view) {
        emptyView = view;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Child views for an item-child click listener. No caller sets one, so a tap anywhere on the
     * row stays with the item click listener.
     */
    public void addChildClickViewIds(int... viewIds) {
    }

    int layoutFor(int viewType) {
        return layoutResId;
    }

    @Override
    public int getItemCount() {
        return data.isEmpty() && emptyView != null ? 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return data.isEmpty() ? EMPTY_VIEW : 0;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            if (emptyView.getParent() instanceof ViewGroup) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            return (VH) new BaseViewHolder(emptyView);
        }
        int layout = layoutFor(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        // Only BaseViewHolder or BaseDataBindingHolder are made here, while BRVAH builds whatever
        // holder class the subclass gives as VH.
        if (usesDataBinding()) {
            return (VH) new BaseDataBindingHolder(view, parent.getResources().getResourceEntryName(layout));
        }
        return (VH) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (data.isEmpty()) {
            return;
        }
        convert(holder, data.get(position));
        // The position is fixed when the row is bound, while BRVAH reads the holder's adapter
        // position at click time, so a row that moves without a rebind reports its old position
        // here.
        holder.itemView.setOnClickListener(onItemClickListener == null ? null
                : view -> onItemClickListener.onItemClick(this, view, position));
    }

    private boolean usesDataBinding() {
        Type parent = getClass().getGenericSuperclass();
        return parent instanceof ParameterizedType && Arrays.asList(
                ((ParameterizedType) parent).getActualTypeArguments()).contains(BaseDataBindingHolder.class);
    }
}
