/*
 * Defines the two row kinds for a paged history list: one history entry, or one date separator.
 */
package ua.com.wl.presentation.screens.history.notifications

import history.HistoryItem

sealed class HistoryListItem {
    data class ListItem(val item: HistoryItem?): HistoryListItem()
    data class SeparatorItem(val date: String?): HistoryListItem()
}
