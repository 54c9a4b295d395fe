/*
 * Shows paged shops in a list, inflating each row from the shop item layout and passing a row's
 * clicks to a callback the caller sets.
 */
package ua.com.wl.presentation.screens.establishments.shops

import android.view.View
import android.view.ViewGroup
import databinding.ItemShopBinding
import shops.Shop
import io.uployal.juicebar.R
import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.presentation.views.adapters.PagingBindingAdapter
import ua.com.wl.utils.ShopDiffCallback
import holders.BaseViewHolder
import extensions.inflate

class ShopsAdapter : PagingBindingAdapter<Shop, ShopsAdapter.ShopItemViewHolder>(ShopDiffCallback) {
    /**
     * Read when a click happens, not when a row is bound, so setting it after binding still works;
     * while null, clicks do nothing.
     */
    var onShopClick: ((Shop) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ShopItemViewHolder(parent.inflate(R.layout.item_shop))

    inner class ShopItemViewHolder(view: View) : BaseViewHolder<ItemShopBinding, Shop>(view) {
        override fun onSafeBind(item: Shop) {
            // Forces pending binding expressions to run now instead of on the next frame.
            binding.executePendingBindings()

            // Clicks are throttled with the default interval and bound to the holder's lifecycle scope
            itemView.clicks(lfOwnerScope = scope) {
                // Passes the item captured by this bind call.
                onShopClick?.invoke(item)
            }
        }
    }
}
