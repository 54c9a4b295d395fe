/*
 * Tells DiffUtil how the adapter's current items differ from a new list. The old side is read live
 * from adapter.items, and the new side is the list given to the constructor. Both item checks are
 * handed to the adapter's own getDiffCallback(). The diff therefore has to run before
 * adapter.items is replaced, or both sides would hold the same data.
 */
package ua.com.wl.presentation.views.adapters;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;

import holders.BaseViewHolder;

import java.util.List;

import ua.com.wl.presentation.screens.cart.CartAdapter;

public final class ListDiffCallback extends DiffUtil.Callback {
    public final DiffBindingAdapter<Object, BaseViewHolder<? extends ViewDataBinding, Object>> adapter;
    public final List<Object> newItems;

    /**
     * The list reference is kept as given, so any change made to it before the diff finishes
     * changes the result.
     */
    public ListDiffCallback(CartAdapter cartAdapter, List list) {
        this.adapter = (DiffBindingAdapter<Object, BaseViewHolder<? extends ViewDataBinding, Object>>) (DiffBindingAdapter) cartAdapter;
        this.newItems = list;
    }

    @Override
    public final boolean areItemsTheSame(int oldPosition, int newPosition) {
        DiffBindingAdapter<Object, BaseViewHolder<? extends ViewDataBinding, Object>> diffBindingAdapter = this.adapter;
        // oldPosition indexes adapter.items and newPosition indexes newItems. For example, (0, 2)
        // compares the first current item with the third new one.
        return diffBindingAdapter.getDiffCallback().areItemsTheSame(diffBindingAdapter.items.get(oldPosition), this.newItems.get(newPosition));
    }

    @Override
    public final boolean areContentsTheSame(int oldPosition, int newPosition) {
        DiffBindingAdapter<Object, BaseViewHolder<? extends ViewDataBinding, Object>> diffBindingAdapter = this.adapter;
        return diffBindingAdapter.getDiffCallback().areContentsTheSame(diffBindingAdapter.items.get(oldPosition), this.newItems.get(newPosition));
    }

    @Override
    public final int getNewListSize() {
        // This is the new size. getOldListSize gives the old size, for example 3 old items against 5 new.
        return this.newItems.size();
    }

    @Override
    public final int getOldListSize() {
        // This is read at call time from the adapter, not saved when the callback was built.
        return this.adapter.items.size();
    }
}
