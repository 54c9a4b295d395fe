package ua.com.wl.utils

import androidx.recyclerview.widget.DiffUtil
import orders.Order

object OrderDiffCallback : DiffUtil.ItemCallback<Order>() {
    /**
     * id decides row identity, and equals decides whether the row is redrawn.
     */
    override fun areItemsTheSame(oldItem: Order, newItem: Order): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Order, newItem: Order): Boolean =
        oldItem == newItem
}
