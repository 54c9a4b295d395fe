/*
 * Shows the consumer's referrals as a paged list of BonusItem rows, each inflated from one layout.
 * All binding is left to the base holder.
 */
package ua.com.wl.presentation.screens.referral.invite

import android.view.View
import android.view.ViewGroup
import app.databinding.DataBindingBase
import io.uployal.juicebar.R
import extensions.inflate
import bonuses.BonusItem
import ua.com.wl.presentation.views.adapters.PagingBindingAdapter
import ua.com.wl.utils.BonusItemDiffCallback
import holders.BaseViewHolder

/**
 * Paged list. BonusItemDiffCallback decides which items count as the same when a new page arrives.
 */
class ConsumerReferralsAdapter :
    PagingBindingAdapter<BonusItem, ConsumerReferralsAdapter.ConsumerReferralViewHolder>(BonusItemDiffCallback) {

    /**
     * The holder is typed with the generic DataBindingBase, so it binds no specific layout fields
     * here.
     */
    inner class ConsumerReferralViewHolder(view: View) :
        BaseViewHolder<DataBindingBase, BonusItem>(view)

    /**
     * viewType is ignored; every row uses item_consumer_referrals.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConsumerReferralViewHolder {
        return ConsumerReferralViewHolder(
            parent.inflate(R.layout.item_consumer_referrals)
        )
    }
}
