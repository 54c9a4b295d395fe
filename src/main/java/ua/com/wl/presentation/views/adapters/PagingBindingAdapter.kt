/*
 * Paged RecyclerView adapter that diffs page updates on the Default dispatcher and applies them on
 * Main. It passes each item to its holder's bind and calls recycle when a row is recycled.
 */
package ua.com.wl.presentation.views.adapters

import androidx.databinding.ViewDataBinding
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import holders.BaseViewHolder
import kotlinx.coroutines.Dispatchers

/**
 * [PagingBindingAdapter] binds paged items to view holders,
 * diffing them with the given [DiffUtil.ItemCallback]
 */
@Suppress("UNCHECKED_CAST")
abstract class PagingBindingAdapter<T : Any, VH : BaseViewHolder<out ViewDataBinding, T>>(
    diffCallback: DiffUtil.ItemCallback<T>
) : PagingDataAdapter<T, VH>(
    diffCallback = diffCallback, mainDispatcher = Dispatchers.Main, workerDispatcher = Dispatchers.Default
) {

    override fun onBindViewHolder(holder: VH, position: Int) {
        // getItem also tells Paging that this position was accessed, which can trigger loading of
        // further pages.
        holder.bind(getItem(position) as T)
    }

    override fun onViewRecycled(holder: VH) {
        holder.recycle()
    }
}
