/*
 * Forwards each list change reported by DiffUtil to the matching RecyclerView notify call on the
 * held adapter, so only the affected rows are rebound or animated.
 */
package ua.com.wl.presentation.views.adapters;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.ListUpdateCallback;

import holders.BaseViewHolder;

public final class AdapterListUpdateCallback implements ListUpdateCallback {
    public final DiffBindingAdapter<Object, BaseViewHolder<? extends ViewDataBinding, Object>> adapter;

    public AdapterListUpdateCallback(DiffBindingAdapter<Object, BaseViewHolder<? extends ViewDataBinding, Object>> diffBindingAdapter) {
        this.adapter = diffBindingAdapter;
    }

    @Override
    public final void onChanged(int position, int count, Object payload) {
        // The payload is passed on as it is, so the adapter can receive it as a payload in
        // onBindViewHolder and rebind only part of a row.
        this.adapter.notifyItemRangeChanged(position, count, payload);
    }

    @Override
    public final void onInserted(int position, int count) {
        this.adapter.notifyItemRangeInserted(position, count);
    }

    @Override
    public final void onMoved(int fromPosition, int toPosition) {
        // A move always concerns one item, so it takes two positions and no count.
        this.adapter.notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public final void onRemoved(int position, int count) {
        this.adapter.notifyItemRangeRemoved(position, count);
    }
}
