package ua.com.wl.utils

import androidx.recyclerview.widget.DiffUtil
import preorder.PreOrder

object PreOrderDiffCallback : DiffUtil.ItemCallback<PreOrder>() {
    /**
     * id decides row identity, and equals decides whether the row is redrawn.
     */
    override fun areItemsTheSame(oldItem: PreOrder, newItem: PreOrder): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: PreOrder, newItem: PreOrder): Boolean =
        oldItem == newItem
}
