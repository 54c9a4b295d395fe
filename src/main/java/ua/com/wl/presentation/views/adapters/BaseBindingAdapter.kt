/*
 * Holds rows in a public mutable list, passes each row's item to its holder's bind and calls
 * recycle when a row view is recycled. submitData2 either appends with a range insert or replaces
 * the list and redraws every row.
 */
package ua.com.wl.presentation.views.adapters

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import holders.BaseViewHolder

abstract class BaseBindingAdapter<T, VH : BaseViewHolder<out ViewDataBinding, T>> :
    RecyclerView.Adapter<VH>() {

    @JvmField
    val items = mutableListOf<T>()

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(items[position])
    }

    override fun onViewRecycled(holder: VH) {
        holder.recycle()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    open fun submitData2(data: List<T>, append: Boolean) {
        if (append) {
            appendItems(newItems = data)
        } else if (append.not()) {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }
    }

    fun appendItems(newItems: List<T>) {
        // Example: with 5 items and 3 new ones, inserts are reported at positions 5 to 7, so
        // existing rows are not rebound.
        val position = items.size
        items.addAll(newItems)
        notifyItemRangeInserted(position, newItems.size)
    }
}
