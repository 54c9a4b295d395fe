/*
 * Adapter for the rank pager. Each page reports taps as a position through onItemClickListener.
 * The holder attaches the click handler on bind, tied to the holder's scope, and looks up the
 * position only when the tap happens.
 */
package ua.com.wl.presentation.screens.ranks

import android.view.View
import android.view.ViewGroup
import databinding.ItemContainerRankBinding
import io.uployal.juicebar.R
import extensions.inflate
import rank.RankItem
import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.presentation.views.adapters.BaseBindingAdapter
import holders.BaseViewHolder

class RanksViewPagerAdapter :
    BaseBindingAdapter<RankItem, RanksViewPagerAdapter.RankItemViewHolder>() {

    inner class RankItemViewHolder(view: View) :
        BaseViewHolder<ItemContainerRankBinding, RankItem>(view) {

        override fun onSafeBind(item: RankItem) {
            // The position comes from indexOf, which returns the first equal item or -1 if the
            // item has left the list. Equal duplicates therefore all report the first one's index.
            containerView.clicks(lfOwnerScope = scope) { onItemClickListener?.invoke(items.indexOf(item)) }
        }
    }

    /**
     * Left null until set; taps are ignored while it is null.
     */
    var onItemClickListener: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankItemViewHolder {
        return RankItemViewHolder(parent.inflate(R.layout.item_container_rank))
    }
}
