package ua.com.wl.presentation.views.adapters;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.q_2;

import holders.BaseViewHolder;

/**
 * Every callback hands its positions and counts straight to the adapter without shifting or
 * checking them.
 */
public final class AdapterListUpdateCallback implements q_2 {
    public final DiffBindingAdapter<Object, BaseViewHolder<? extends ViewDataBinding, Object>> adapter;

    public AdapterListUpdateCallback(DiffBindingAdapter<Object, BaseViewHolder<? extends ViewDataBinding, Object>> diffBindingAdapter) {
        this.adapter = diffBindingAdapter;
    }

    @Override // androidx.recyclerview.widget.q_2
    public final void c(Object payload, int position, int count) {
        // The payload goes through unchanged, so the adapter receives whatever the diff reported.
        this.adapter.a.d(payload, position, count);
    }

    @Override // androidx.recyclerview.widget.q_2
    public final void a(int position, int count) {
        this.adapter.j(position, count);
    }

    @Override // androidx.recyclerview.widget.q_2
    public final void d(int fromPosition, int toPosition) {
        this.adapter.i(fromPosition, toPosition);
    }

    @Override // androidx.recyclerview.widget.q_2
    public final void b(int position, int count) {
        this.adapter.k(position, count);
    }
}
