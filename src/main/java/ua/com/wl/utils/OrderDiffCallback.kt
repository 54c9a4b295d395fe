package ua.com.wl.utils

import androidx.recyclerview.widget.DiffUtil
import of.OrderItem

object OrderDiffCallback : DiffUtil.ItemCallback<OrderItem>() {
    /**
     * id() decides row identity, and equals decides whether the row is redrawn.
     */
    override fun areItemsTheSame(oldItem: OrderItem, newItem: OrderItem): Boolean =
        oldItem.id() == newItem.id()

    override fun areContentsTheSame(oldItem: OrderItem, newItem: OrderItem): Boolean =
        oldItem == newItem
}
