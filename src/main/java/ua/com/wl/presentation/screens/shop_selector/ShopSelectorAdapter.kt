package ua.com.wl.presentation.screens.shop_selector

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemShopSelectorBinding
import extensions.inflate
import io.uployal.juicebar.R
import shop.Shop
import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.presentation.views.adapters.PagingBindingAdapter
import ua.com.wl.utils.ShopDiffCallback
import viewholders.BaseViewHolder

class ShopSelectorAdapter : PagingBindingAdapter<Shop, ShopSelectorAdapter.ShopItemViewHolder>(ShopDiffCallback) {

	var onItemClick: ((Shop) -> Unit)? = null
	var onInfoClick: ((Shop) -> Unit)? = null

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
		ShopItemViewHolder(parent.inflate(R.layout.item_shop_selector))

	inner class ShopItemViewHolder(view: View) : BaseViewHolder(view) {
		override fun onSafeBind(item: Any) {
			// Assumes every item in this adapter is a Shop.
			val shop = item as Shop
			(binding as ItemShopSelectorBinding).apply {
				// Row taps are debounced so a quick double tap picks a shop only once. The info
				// button reacts to every tap.
				this.root.clicks(withDebounce = true, lifecycleScope = lifecycleScope) {
					onItemClick?.invoke(shop)
				}
				this.infoButton.clicks(withDebounce = false, lifecycleScope = lifecycleScope) {
					onInfoClick?.invoke(shop)
				}
			}
		}
	}
}
