/*
 * Binds paged chains to item views. A tap on a row forwards that row's chain to onChainClick.
 */
package ua.com.wl.presentation.screens.chains

import android.view.View
import android.view.ViewGroup
import chains.Chain
import databinding.ItemChainBinding
import extensions.inflate
import holders.BaseViewHolder
import io.uployal.juicebar.R
import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.presentation.views.adapters.PagingBindingAdapter
import ua.com.wl.utils.ChainDiffCallback

/** The paged chains; a tap reports the chain. */
class ChainsAdapter : PagingBindingAdapter<Chain, ChainsAdapter.ChainItemViewHolder>(ChainDiffCallback) {

    /**
     * Read at tap time, so a handler set after binding still applies. While it is null, taps are
     * ignored.
     */
    var onChainClick: ((Chain) -> Unit)? = null

    /**
     * Every view type gets the same item_chain layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ChainItemViewHolder(parent.inflate(R.layout.item_chain))

    inner class ChainItemViewHolder(view: View) : BaseViewHolder<ItemChainBinding, Chain>(view) {
        override fun onSafeBind(item: Chain) {
            // Each bind registers the click for the item now bound, so a recycled holder reports
            // its new chain.
            itemView.clicks(lfOwnerScope = scope) { onChainClick?.invoke(item) }
        }
    }
}
