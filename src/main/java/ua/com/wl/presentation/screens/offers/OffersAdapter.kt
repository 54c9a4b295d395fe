/*
 * Shows a paged list of offers. Each row has a thumbnail and a click handler, plus increment and
 * decrement controls gated by pre-order permission. The adapter builds two shared LiveData
 * streams, the consumer rank and the shop found from booking info, and hands them to every view
 * holder it creates. On each bind, the holder combines the two streams with the item's own
 * permission into one flag. It stores that flag in preOrderAllowed and wires the counter clicks
 * only when the flag is true.
 */
package ua.com.wl.presentation.screens.offers

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.Request
import databinding.ItemOfferBinding
import data.repository.ConsumerInteractor
import data.repository.ShopsInteractor
import io.uployal.juicebar.R
import kotlinx.coroutines.flow.flatMapLatest
import offers.OfferItem
import rank.Rank
import shops.Shop
import ua.com.wl.core.extensions.lifecycle.combine
import ua.com.wl.core.extensions.lifecycle.updateValue
import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.data.properties.Configurator
import ua.com.wl.presentation.views.adapters.PagingBindingAdapter
import ua.com.wl.utils.AppDispatchers
import ua.com.wl.utils.DiffItemCallback
import ua.com.wl.utils.FlowUtils
import ua.com.wl.utils.ImageLoader
import ua.com.wl.utils.ScaleType
import holders.BaseViewHolder
import views.getView

class OffersAdapter(
    private val configurator: Configurator,
    consumerInteractor: ConsumerInteractor,
    private val shopsInteractor: ShopsInteractor
) : PagingBindingAdapter<OfferItem, OffersAdapter.OfferItemViewHolder>(DiffItemCallback) {

    var onItemClick: ((OfferItem) -> Unit)? = null
    var onIncrementClick: ((OfferItem) -> Unit)? = null
    var onDecrementClick: ((OfferItem) -> Unit)? = null
    var preOrderEnabled = false

    /**
     * Collected on the main dispatcher, so its value can be read synchronously during binding.
     */
    val liveRank: LiveData<Rank?> = consumerInteractor.observeRank().asLiveData(
        AppDispatchers.main
    )
    /**
     * flatMapLatest cancels the previous shop observation whenever newer booking info arrives;
     * null booking info switches to FlowUtils.emptyFlow() instead of observing a shop.
     */
    val liveShop: LiveData<Shop?> =
        shopsInteractor.observeBookingInfo(
            isShopChainSupported = configurator.isShopChainSupported,
            isPendingShopAllowed = configurator.isPendingShopAllowed
        ).flatMapLatest {
            it?.run { shopsInteractor.observeShop(shopId) } ?: FlowUtils.emptyFlow()
        }.asLiveData(AppDispatchers.main)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OfferItemViewHolder {
        // preOrderEnabled is copied by value here, so changing the adapter property later does not
        // reach holders that already exist.
        return OfferItemViewHolder(
            getView(parent, R.layout.item_offer),
            liveRank,
            liveShop,
            preOrderEnabled,
            configurator
        )
    }

    inner class OfferItemViewHolder(
        itemView: View,
        private val liveRank: LiveData<Rank?>,
        private val liveShop: LiveData<Shop?>,
        private val preOrderEnabled: Boolean,
        private val configurator: Configurator
    ) : BaseViewHolder<ItemOfferBinding, OfferItem>(itemView), LifecycleOwner {

        /**
         * Holds the most recent combined pre-order result; written only through updateValue in the
         * observers below.
         */
        private val preOrderAllowed = MutableLiveData<Boolean>()

        var thumbRequest: Request? = null

        override fun onSafeBind(item: OfferItem) {
            val itemBinding = binding as ItemOfferBinding
            // Binds this holder as the layout's variable
            itemBinding.setVariable(4, this)
            itemBinding.executePendingBindings()

            thumbRequest = ImageLoader.load(itemBinding.thumbImageView, item.imageUrl, ScaleType.CENTER_CROP)

            containerView.clicks(1000L * 1, lfOwnerScope = scope) { onItemClick?.invoke(item) }

            // Once a rank is known, pre-order also depends on the rank's permissions and details
            val liveData = if (this@OffersAdapter.liveRank.value != null) {
                liveRank.combine(liveShop) { rank, shop ->
                    rank?.permissions?.isPreOrderAllowed == true
                            && shop?.permissions?.isPreOrderAllowed == true
                            && item.permission?.isPreOrderAllowed == true
                            && rank?.id != null
                } to Observer<Boolean> { allowed ->
                    preOrderAllowed.updateValue(allowed)
                    // Counter clicks are bound each time the flag turns true and are never unbound
                    // when it turns false.
                    if (allowed) {
                        itemBinding.incTextView.clicks(lfOwnerScope = scope) { onIncrementClick?.invoke(item) }
                        itemBinding.decTextView.clicks(lfOwnerScope = scope) { onDecrementClick?.invoke(item) }
                    }
                }
            } else {
                // A missing rank does not block pre-order here; a present rank must allow it and
                // have an id.
                liveRank.combine(liveShop) { rank, shop ->
                    shop?.permissions?.isPreOrderAllowed == true
                            && item.permission?.isPreOrderAllowed == true
                            && (rank == null || (rank.permissions?.isPreOrderAllowed == true && rank.id != null))
                } to Observer<Boolean> { allowed ->
                    preOrderAllowed.updateValue(allowed)
                    if (allowed) {
                        itemBinding.incTextView.clicks(lfOwnerScope = scope) { onIncrementClick?.invoke(item) }
                        itemBinding.decTextView.clicks(lfOwnerScope = scope) { onDecrementClick?.invoke(item) }
                    }
                }
            }

            // The holder itself is the LifecycleOwner, so the observation follows the holder's
            // lifecycle instead of the adapter's.
            liveData.first.observe(lifecycleOwner, liveData.second)
        }

        override fun onSafeUnbind() {
            // Cancels the pending Glide load before the base unbind, so a recycled row does not
            // receive the previous item's thumbnail.
            thumbRequest?.clear()
            super.onSafeUnbind()
        }
    }
}
