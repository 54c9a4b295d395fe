package ua.com.wl.presentation.screens.establishments.shops

import android.view.View
import androidx.lifecycle.s_2
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ShopItemBinding
import entities.Shop
import io.uployal.juicebar.R
import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.presentation.views.adapters.PagingBindingAdapter
import ua.com.wl.utils.ShopDiffCallback
import viewholders.BaseViewHolder
import viewutils.inflate

class ShopsAdapter : PagingBindingAdapter<Shop, ShopsAdapter.ShopItemViewHolder>(ShopDiffCallback) {
    var onShopClick: ((Shop) -> Unit)? = null

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int) = ShopItemViewHolder(parent.inflate(R.layout.item_shop))

    inner class ShopItemViewHolder(view: View) : BaseViewHolder<Shop, ShopItemBinding>(view), s_2 {
        override fun onBind(item: Shop) {
            // Applies pending binding changes now rather than on the next frame, so a recycled row
            // never shows the previous shop's data.
            binding.executePendingBindings()

            // Clicks are throttled with the default interval and bound to the holder's lifecycle scope
            itemView.clicks(scope = lifecycleScope) {
                // The callback is read at click time, so a listener set after binding still
                // applies; null ignores clicks.
                onShopClick?.invoke(item)
            }
        }
    }
}
