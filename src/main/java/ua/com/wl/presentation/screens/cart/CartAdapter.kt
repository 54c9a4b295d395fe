package ua.com.wl.presentation.screens.cart

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ListUpdateCallback
import databinding.ItemCartBinding
import extensions.inflate
import holders.BaseViewHolder
import io.uployal.juicebar.R
import offers.OfferItem
import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.presentation.views.adapters.DiffBindingAdapter
import ua.com.wl.utils.DiffItemCallback

/**
 * The offers in the cart, each with its quantity and +/- buttons. The screen replaces [items] and
 * hands the diff to [listUpdateCallback].
 */
class CartAdapter : DiffBindingAdapter<OfferItem, CartAdapter.CartItemViewHolder>(DiffItemCallback) {

    var onOfferClick: ((OfferItem) -> Unit)? = null
    var onIncrease: ((OfferItem) -> Unit)? = null
    var onDecrease: ((OfferItem) -> Unit)? = null

    val listUpdateCallback: ListUpdateCallback
        get() = differ.listUpdateCallback

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartItemViewHolder =
        CartItemViewHolder(parent.inflate(R.layout.item_cart))

    inner class CartItemViewHolder(view: View) : BaseViewHolder<ItemCartBinding, OfferItem>(view) {

        override fun onSafeBind(item: OfferItem) {
            // The handlers are read at click time, so handlers set after binding still apply.
            itemView.clicks(lfOwnerScope = lifecycleScope) { onOfferClick?.invoke(item) }
            binding.increaseButton.clicks(lfOwnerScope = lifecycleScope) { onIncrease?.invoke(item) }
            binding.decreaseButton.clicks(lfOwnerScope = lifecycleScope) { onDecrease?.invoke(item) }
        }
    }
}
