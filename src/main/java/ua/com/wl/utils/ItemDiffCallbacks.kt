/*
 * Tells DiffUtil how transaction history rows change: identity is decided per row kind, contents
 * by ==, and rows of different kinds never count as the same item.
 */
package ua.com.wl.utils

import androidx.recyclerview.widget.DiffUtil
import ua.com.wl.presentation.screens.history.transactions.TransactionsHistoryItem

/** Rows of the transaction history: entries match by their transaction's id, separators by their date. */
object ItemDiffCallbacks : DiffUtil.ItemCallback<TransactionsHistoryItem>() {
    override fun areItemsTheSame(oldItem: TransactionsHistoryItem, newItem: TransactionsHistoryItem): Boolean {
        return when {
            // Two entries whose transactions are both null count as the same item, since null
            // equals null.
            oldItem is TransactionsHistoryItem.ListItem && newItem is TransactionsHistoryItem.ListItem ->
                oldItem.item?.id == newItem.item?.id
            oldItem is TransactionsHistoryItem.SeparatorItem && newItem is TransactionsHistoryItem.SeparatorItem ->
                oldItem.date == newItem.date
            else -> false
        }
    }

    override fun areContentsTheSame(oldItem: TransactionsHistoryItem, newItem: TransactionsHistoryItem): Boolean {
        return oldItem == newItem
    }
}
