/*
 * Tells DiffUtil how to compare BonusItem entries: a matching id means the same item, and full
 * equality decides whether its content changed.
 */
package ua.com.wl.utils

import androidx.recyclerview.widget.DiffUtil
import bonuses.BonusItem

object BonusItemDiffCallback : DiffUtil.ItemCallback<BonusItem>() {

    override fun areContentsTheSame(oldItem: BonusItem, newItem: BonusItem): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: BonusItem, newItem: BonusItem): Boolean {
        return oldItem.id == newItem.id
    }
}
