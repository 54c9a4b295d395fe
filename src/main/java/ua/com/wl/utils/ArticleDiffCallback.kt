/*
 * Tells DiffUtil how to compare Article entries: a matching id means the same item, and full
 * equality decides whether its content changed.
 */
package ua.com.wl.utils

import androidx.recyclerview.widget.DiffUtil
import articles.Article

object ArticleDiffCallback : DiffUtil.ItemCallback<Article>() {

    override fun areContentsTheSame(oldItem: Article, newItem: Article): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Article, newItem: Article): Boolean {
        return oldItem.id == newItem.id
    }
}
