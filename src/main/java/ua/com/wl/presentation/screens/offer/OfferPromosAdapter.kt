/*
 * Binds a paged list of Promotion items to item_offer_promo rows, using OfferPromoDiffCallback to
 * compare items. Each row's click goes through setupClickListener with the holder's scope and is
 * passed to the settable onPromoClickListener, so callers assign that listener to react to taps on
 * a promotion.
 */
package ua.com.wl.presentation.screens.offer

import android.view.View
import android.view.ViewGroup
import databinding.ItemOfferPromoBinding
import io.uployal.juicebar.R
import promotion.Promotion
import ua.com.wl.core.extensions.widgets.setupClickListener
import ua.com.wl.presentation.views.adapters.PagingBindingAdapter
import ua.com.wl.utils.OfferPromoDiffCallback
import holders.BaseViewHolder
import extensions.inflate

class OfferPromosAdapter :
    PagingBindingAdapter<Promotion, OfferPromosAdapter.OfferPromoItemViewHolder>(
        diffCallback = OfferPromoDiffCallback
    ) {

    /**
     * Read when the click happens, so a listener set after binding still applies, and null makes
     * taps do nothing.
     */
    var onPromoClickListener: ((Promotion) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OfferPromoItemViewHolder = OfferPromoItemViewHolder(
        parent.inflate(R.layout.item_offer_promo)
    )

    inner class OfferPromoItemViewHolder(
        view: View
    ) : BaseViewHolder<ItemOfferPromoBinding, Promotion>(view) {

        override fun onSafeBind(item: Promotion) {
            (item as Promotion).also { promo ->
                itemView.setupClickListener(scope = scope) {
                    onPromoClickListener?.invoke(promo)
                }
            }
        }

    }

}
