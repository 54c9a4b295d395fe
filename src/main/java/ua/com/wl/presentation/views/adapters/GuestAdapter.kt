/*
 * Renders a list of guest-count strings as circles and highlights the one that equals the guest
 * count in the current shop's booking parameters. The adapter builds one LiveData. It takes the
 * booking info from the interactor, switches it to a live stream of the referenced shop, and
 * collects it on the IO dispatcher. Every view holder gets that same LiveData and observes it when
 * bound. Taps pass the item string to onItemClickListener.
 */
package ua.com.wl.presentation.views.adapters

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemGuestBinding
import data.repository.ShopsInteractor
import io.uployal.juicebar.R
import kotlinx.coroutines.flow.flatMapLatest
import extensions.inflate
import holders.BaseViewHolder
import shops.Shop
import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.data.properties.Configurator
import ua.com.wl.utils.AppDispatchers
import ua.com.wl.utils.FlowUtils

class GuestAdapter(
    private val shopsInteractor: ShopsInteractor,
    configurator: Configurator
) : BaseBindingAdapter<String, GuestAdapter.GuestItemViewHolder>() {

    /**
     * flatMapLatest drops the previous shop stream whenever the booking info changes, so only the
     * latest shop is followed.
     */
    private val liveShops = shopsInteractor.observeBookingInfo(
        isShopChainSupported = configurator.isShopChainSupported,
        isPendingShopAllowed = configurator.isPendingShopAllowed
    ).flatMapLatest {
        // With no booking info, an empty flow is used, so no shop value is emitted for this
        // booking state.
        if (it == null) {
            return@flatMapLatest FlowUtils.empty<Shop>()
        }

        shopsInteractor.observeShop(it.shopId)
    }.asLiveData(context = AppDispatchers.IO)

    var onItemClickListener: ((String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuestItemViewHolder {
        return GuestItemViewHolder(
            view = parent.inflate(R.layout.item_guest),
            liveShop = liveShops
        )
    }

    inner class GuestItemViewHolder(
        view: View,
        private val liveShop: LiveData<Shop?>
    ) : BaseViewHolder<ItemGuestBinding, String>(view), LifecycleOwner {

        override fun onSafeBind(item: String) {
            // Highlights the guest count that matches the current booking
            liveShop.observe(lifecycleOwner) {
                val currentBookingInfo = it?.bookingParams

                // For example, item "3" with guestsCount "3" gets the filled circle and the
                // secondary text color.
                if (item == currentBookingInfo?.guestsCount) {
                    binding.guestNumber.background = ContextCompat.getDrawable(
                        itemView.context, R.drawable.ic_circle_stroke_solid
                    )
                    binding.guestNumber.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.color_text_secondary
                        )
                    )
                } else {
                    // Both background and color are reset here because recycled holders would
                    // otherwise keep a previous highlight.
                    binding.guestNumber.background = ContextCompat.getDrawable(
                        itemView.context, R.drawable.ic_circle_stroke
                    )
                    binding.guestNumber.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.color_text_primary
                        )
                    )
                }
            }

            // Click collection is tied to the holder's lifecycleScope, and the listener is read at
            // tap time.
            binding.root.clicks(lfOwnerScope = lifecycleScope) {
                onItemClickListener?.invoke(item)
            }

            binding.executePendingBindings()
        }
    }
}
