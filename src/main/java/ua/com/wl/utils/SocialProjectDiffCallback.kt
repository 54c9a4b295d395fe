/*
 * Tells DiffUtil how to compare SocialProject entries: a matching id means the same item, and full
 * equality decides whether it changed.
 */
package ua.com.wl.utils

import androidx.recyclerview.widget.DiffUtil
import social.SocialProject

object SocialProjectDiffCallback : DiffUtil.ItemCallback<SocialProject>() {

    override fun areContentsTheSame(oldItem: SocialProject, newItem: SocialProject): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: SocialProject, newItem: SocialProject): Boolean {
        return oldItem.id == newItem.id
    }
}
