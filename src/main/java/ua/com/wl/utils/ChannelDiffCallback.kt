package ua.com.wl.utils

import androidx.recyclerview.widget.DiffUtil
import ch.Order

object ChannelDiffCallback : DiffUtil.ItemCallback<Order>() {

    /**
     * The id decides row identity. The content check also needs the versions to match.
     */
    override fun areItemsTheSame(oldItem: Order, newItem: Order): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Order, newItem: Order): Boolean {
        return oldItem == newItem && oldItem.version == newItem.version
    }
}
