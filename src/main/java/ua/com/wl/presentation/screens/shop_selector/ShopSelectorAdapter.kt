/*
 * Lists shops in a paged adapter: each row is inflated from item_shop_selector, and binding a Shop
 * wires the row and its info button to the two optional callbacks. Those callbacks are read only
 * when a click arrives, so the owner can set them after binding.
 */
package ua.com.wl.presentation.screens.shop_selector

import android.view.View
import android.view.ViewGroup
import databinding.ItemShopSelectorBinding
import extensions.inflate
import io.uployal.juicebar.R
import shops.Shop
import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.presentation.views.adapters.PagingBindingAdapter
import ua.com.wl.utils.ShopDiffCallback
import holders.BaseViewHolder

class ShopSelectorAdapter : PagingBindingAdapter<Shop, ShopSelectorAdapter.ShopItemViewHolder>(ShopDiffCallback) {

	var onItemClick: ((Shop) -> Unit)? = null
	var onInfoClick: ((Shop) -> Unit)? = null

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopItemViewHolder =
		ShopItemViewHolder(parent.inflate(R.layout.item_shop_selector))

	inner class ShopItemViewHolder(view: View) : BaseViewHolder<ItemShopSelectorBinding, Shop>(view) {
		override fun onSafeBind(item: Shop) {
			val shop = item as Shop
			(binding as ItemShopSelectorBinding).apply {
				// Row taps pass throttle = 500L, while the info button keeps the default of
				// clicks.
				this.root.clicks(throttle = 500L, lfOwnerScope = scope) {
					onItemClick?.invoke(shop)
				}
				this.infoButton.clicks(lfOwnerScope = scope) {
					onInfoClick?.invoke(shop)
				}
			}
		}
	}
}
