package ua.com.wl.presentation.screens.promotions

import android.view.View
import android.view.ViewGroup
import databinding.ItemPromotionBinding
import extensions.inflate
import holders.BaseViewHolder
import io.uployal.juicebar.R
import promotion.Promotion
import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.presentation.views.adapters.PagingBindingAdapter
import ua.com.wl.utils.OfferPromoDiffCallback

/**
 * Paged list of promotions (name and percent); a tap on a row reports its promotion through
 * [onPromoClick].
 */
class PromotionsAdapter :
    PagingBindingAdapter<Promotion, PromotionsAdapter.PromotionItemViewHolder>(OfferPromoDiffCallback) {

    var onPromoClick: ((Promotion) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ) = PromotionItemViewHolder(parent.inflate(R.layout.item_promotion))

    inner class PromotionItemViewHolder(view: View) : BaseViewHolder<ItemPromotionBinding, Promotion>(view) {

        override fun onSafeBind(item: Promotion) {
            // Rebound on each bind so the tap reports this holder's current promotion.
            containerView.clicks(lfOwnerScope = scope) { onPromoClick?.invoke(item) }
        }
    }
}
