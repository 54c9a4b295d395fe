package ua.com.wl.utils

import androidx.recyclerview.widget.DiffUtil
import promotion.Promotion

object ProfileDiffCallback : DiffUtil.ItemCallback<Promotion>() {

    /**
     * id decides row identity, and equals decides whether the row is redrawn.
     */
    override fun areItemsTheSame(oldItem: Promotion, newItem: Promotion): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Promotion, newItem: Promotion): Boolean {
        return oldItem == newItem
    }
}
