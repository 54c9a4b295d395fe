/*
 * Swaps a DiffBindingAdapter's items for a new list and reports only the inserts, removals, moves
 * and changes between the old and new lists, matching items with the adapter's own diffCallback.
 */
package ua.com.wl.presentation.views.adapters

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import holders.BaseViewHolder

/**
 * Replaces the items of a [DiffBindingAdapter] and tells it only what changed, judged by the
 * adapter's diffCallback.
 */
class AdapterDiffer(
    private val adapter: DiffBindingAdapter<Any, BaseViewHolder<out ViewDataBinding, Any>>
) {

    val listUpdateCallback = AdapterListUpdateCallback(adapter)

    fun submitData(data: List<Any>) {
        // A snapshot of the current items, so the comparison reads a list that the replacement
        // below does not touch.
        val oldItems = adapter.items.toList()
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldItems.size

            override fun getNewListSize(): Int = data.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                adapter.diffCallback.areItemsTheSame(oldItems[oldItemPosition], data[newItemPosition])

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                adapter.diffCallback.areContentsTheSame(oldItems[oldItemPosition], data[newItemPosition])
        })
        // Items are replaced before dispatch, so the adapter already holds the new list when the
        // callback reports positions.
        adapter.items.clear()
        adapter.items.addAll(data)
        diff.dispatchUpdatesTo(listUpdateCallback)
    }
}
