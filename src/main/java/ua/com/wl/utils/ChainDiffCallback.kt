/*
 * Matches Chain entries by id, and counts an entry as unchanged only when it is equal and
 * isCurrent also matches, even if equals ignores it.
 */
package ua.com.wl.utils

import androidx.recyclerview.widget.DiffUtil
import chains.Chain

object ChainDiffCallback : DiffUtil.ItemCallback<Chain>() {

    override fun areContentsTheSame(oldItem: Chain, newItem: Chain): Boolean {
        return oldItem == newItem && oldItem.isCurrent == newItem.isCurrent
    }

    override fun areItemsTheSame(oldItem: Chain, newItem: Chain): Boolean {
        return oldItem.id == newItem.id
    }
}
