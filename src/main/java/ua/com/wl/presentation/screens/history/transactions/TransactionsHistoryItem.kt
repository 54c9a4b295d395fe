/*
 * A history entry is either a transaction row or a date separator, and both payloads may be null.
 */
package ua.com.wl.presentation.screens.history.transactions

import balance.TransactionItem

sealed class TransactionsHistoryItem {
    data class ListItem(val item: TransactionItem?) : TransactionsHistoryItem()
    data class SeparatorItem(val date: String?) : TransactionsHistoryItem()
}
