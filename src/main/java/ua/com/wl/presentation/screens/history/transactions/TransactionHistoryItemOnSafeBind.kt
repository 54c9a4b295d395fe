/*
 * Passes a tapped transaction to the adapter's onItemClick, if one is set.
 */
package ua.com.wl.presentation.screens.history.transactions

import balance.TransactionItem

suspend fun TransactionsHistoryAdapter.onTransactionHistoryItemSafeBind(
    item: TransactionItem
) {
    onItemClick?.invoke(item)
}
