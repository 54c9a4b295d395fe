/*
 * Displays a paged list of notification history rows mixed with date separator rows in a
 * RecyclerView. The layout resource id of each row doubles as its view type, so getItemViewType,
 * onCreateViewHolder and onBindViewHolder all switch on the same two ids. Entry rows show only the
 * entry's time, formatted per the configurator's 12/24-hour setting, and pass taps to onItemClick.
 */
package ua.com.wl.presentation.screens.history.notifications

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemNotificationHistoryBinding
import holders.BaseViewHolder
import holders.SeparatorViewHolder
import io.uployal.juicebar.R
import history.HistoryItem
import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.data.properties.Configurator
import ua.com.wl.utils.DateFormatter
import ua.com.wl.utils.NotificationDiffCallback
import extensions.inflate

class NotificationsHistoryAdapter (
        private val configurator: Configurator
) :  PagingDataAdapter<HistoryListItem, RecyclerView.ViewHolder>(NotificationDiffCallback)  {
    /**
     * Read when a tap happens, not at bind time, so it can be assigned or replaced after rows are
     * bound; while it is null, taps do nothing.
     */
    var onItemClick: ((HistoryItem) -> Unit)? = null

    /**
     * A null item, such as an unloaded placeholder, falls to the else branch and throws, so this
     * adapter only works when no placeholders are shown.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is HistoryListItem.ListItem -> R.layout.item_notification_history
            is HistoryListItem.SeparatorItem -> R.layout.item_list_separator_date
            else -> throw UnsupportedOperationException("Unknown item type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // The casts rely on getItemViewType having mapped this position's item to this layout.
            R.layout.item_notification_history -> (holder as NotificationHistoryItemViewHolder).bind(
                (getItem(position) as? HistoryListItem.ListItem)?.item!!
            )
            R.layout.item_list_separator_date -> (holder as SeparatorViewHolder).bind(
                (getItem(position) as? HistoryListItem.SeparatorItem)?.date
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Because viewType is a layout id, it is inflated directly, with no lookup table.
        val view = parent.inflate(viewType)
        return when (viewType) {
            R.layout.item_notification_history -> NotificationHistoryItemViewHolder(view)
            R.layout.item_list_separator_date -> SeparatorViewHolder(view)
            else -> throw UnsupportedOperationException("Unknown view type")
        }
    }

    inner class NotificationHistoryItemViewHolder(
        itemView: View
    ) : BaseViewHolder<ItemNotificationHistoryBinding, HistoryItem>(itemView) {
        override fun onSafeBind(item: HistoryItem) {
            // With the standard pattern letters, 14:05 shows as "02:05 PM" in 12-hour mode and as
            // "14:05" otherwise.
            val timeFormat =
                if (configurator.is12HourFormat) "hh:mm a" else "HH:mm"
            (binding as ItemNotificationHistoryBinding).tvTime.text = DateFormatter.formatWithPattern(
                timeFormat,
                item.date(),
                false
            )

            // Registered on every bind with the currently bound item, so a recycled view reports
            // the entry it now shows.
            itemView.clicks(
                1000L,
                false,
                scope,
            ) { onItemClick?.invoke(item) }
        }
    }
}
