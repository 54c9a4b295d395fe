/*
 * Tells a list differ how to match history rows. Notification rows match when their wrapped items
 * are equal, separator rows match when their dates are equal, and rows of different kinds never
 * match. Matched rows keep their contents only when they are fully equal.
 */
package ua.com.wl.utils

import androidx.recyclerview.widget.DiffUtil
import ua.com.wl.presentation.screens.history.notifications.HistoryListItem

object NotificationDiffCallback : DiffUtil.ItemCallback<HistoryListItem>() {
    override fun areItemsTheSame(oldItem: HistoryListItem, newItem: HistoryListItem): Boolean {
        return when {
            oldItem is HistoryListItem.ListItem && newItem is HistoryListItem.ListItem -> {
                oldItem.item == newItem.item
            }
            oldItem is HistoryListItem.SeparatorItem && newItem is HistoryListItem.SeparatorItem -> {
                oldItem.date == newItem.date
            }
            else -> false
        }
    }

    override fun areContentsTheSame(oldItem: HistoryListItem, newItem: HistoryListItem): Boolean {
        return oldItem == newItem
    }
}
