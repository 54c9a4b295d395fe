package ua.com.wl.utils

import androidx.recyclerview.widget.DiffUtil
import shops.Shop

/**
 * Items with the same id are compared by equality plus isCurrent.
 */
object ShopDiffCallback : DiffUtil.ItemCallback<Shop>() {

    override fun areContentsTheSame(oldItem: Shop, newItem: Shop): Boolean {
        return oldItem == newItem && oldItem.isCurrent == newItem.isCurrent
    }

    /**
     * Only id decides whether two entries are the same item.
     */
    override fun areItemsTheSame(oldItem: Shop, newItem: Shop): Boolean {
        return oldItem.id == newItem.id
    }
}
