/*
 * Pages transaction-history rows and date separators into a RecyclerView. getItemViewType maps
 * each item's subclass to a layout resource id. onCreateViewHolder uses that id both to inflate
 * the view and to pick the holder. onBindViewHolder checks the same id again to pass the matching
 * payload to that holder. Row clicks go to onItemClick, which the owner sets.
 */
package ua.com.wl.presentation.screens.history.transactions

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import io.uployal.juicebar.R
import balance.TransactionItem
import app.databinding.TransactionItemBinding
import androidx.lifecycle.lifecycleScope
import holders.BaseViewHolder
import holders.SeparatorViewHolder
import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.utils.ItemDiffCallbacks
import extensions.inflate

class TransactionsHistoryAdapter : PagingDataAdapter<TransactionsHistoryItem, RecyclerView.ViewHolder>(
    ItemDiffCallbacks
) {

    /**
     * The callback reads this property at click time, so replacing it also affects rows that are
     * already bound, and while it is null, clicks do nothing.
     */
    var onItemClick: ((TransactionItem) -> Unit)? = null

    /**
     * A null item, such as a paging placeholder, falls to else and throws.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is TransactionsHistoryItem.ListItem -> R.layout.item_transaction_history
        is TransactionsHistoryItem.SeparatorItem -> R.layout.item_list_separator_date
        else -> throw UnsupportedOperationException("Unknown item type")
    }

    /**
     * The item is fetched again and cast with as?; a mismatched or null row payload throws.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.item_transaction_history -> {
                (holder as TransactionHistoryItemViewHolder).bind(
                    (getItem(position) as? TransactionsHistoryItem.ListItem)?.item!!
                )
            }

            R.layout.item_list_separator_date -> {
                (holder as SeparatorViewHolder).bind((getItem(position) as? TransactionsHistoryItem.SeparatorItem)?.date)
            }

            else -> return
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is itself a layout id, so it can be inflated directly.
        val view = parent.inflate(viewType)

        return when (viewType) {
            R.layout.item_transaction_history -> TransactionHistoryItemViewHolder(view)
            R.layout.item_list_separator_date -> SeparatorViewHolder(view)
            else -> throw UnsupportedOperationException("Unknown view type")
        }
    }

    /**
     * The class is inner so that the click callback can reach the adapter's onItemClick.
     */
    inner class TransactionHistoryItemViewHolder(itemView: View) :
        BaseViewHolder<TransactionItemBinding, TransactionItem>(itemView) {
        override fun onSafeBind(item: TransactionItem) {
            with(itemView) {
                // This runs on every bind, so the callback captures the item from the latest bind
                // of this holder.
                clicks(
                    lfOwnerScope =
                    lifecycleScope, callback = { onItemClick?.invoke(item) }
                )
            }
        }
    }
}
