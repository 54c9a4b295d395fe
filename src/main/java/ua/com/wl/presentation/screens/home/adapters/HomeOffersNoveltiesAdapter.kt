/*
 * Adapter for a paged list of offer novelties. Each row loads the offer image, sends row taps to
 * onItemClick and decides whether pre-order is allowed by combining the consumer's rank, the
 * selected shop and the offer's own permission. The increment and decrement buttons are wired to
 * their callbacks only when that result is true. The rank and shop streams are built once in the
 * adapter and shared by every view holder.
 */
package ua.com.wl.presentation.screens.home.adapters

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.Request
import databinding.ItemOfferNoveltyBinding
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
import ua.com.wl.utils.ScaleType
import kotlinx.coroutines.flow.flowOf
import ua.com.wl.utils.ImageLoader
import holders.BaseViewHolder
import extensions.inflate

class HomeOffersNoveltiesAdapter(
    private val configurator: Configurator,
    consumerInteractor: ConsumerInteractor,
    private val offersRepository: ShopsInteractor
) : PagingBindingAdapter<OfferItem, HomeOffersNoveltiesAdapter.OfferNoveltyItemViewHolder>(DiffItemCallback) {

    /**
     * Callbacks the host sets; while one is null, the matching tap does nothing.
     */
    var onItemClick: ((OfferItem) -> Unit)? = null
    var onIncrementClick: ((OfferItem) -> Unit)? = null
    var onDecrementClick: ((OfferItem) -> Unit)? = null

    private val rankLiveData: LiveData<Rank?> = consumerInteractor.observeRank().asLiveData(AppDispatchers.dispatcher)
    /**
     * flatMapLatest switches to the full shop by the selected id and drops the previous shop's
     * stream when the selection changes; a null selection gives a null shop.
     */
    private val shopLiveData: LiveData<Shop?> = offersRepository.observeSelectedShop(configurator.isShopChainSupported, configurator.isPendingShopAllowed)
        .flatMapLatest { info -> if (info == null) flowOf(null) else offersRepository.observeShop(info.id) }
        .asLiveData(AppDispatchers.dispatcher)

    /**
     * Every holder gets the same rank and shop LiveData, so these streams are not rebuilt for each
     * row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferNoveltyItemViewHolder =
        OfferNoveltyItemViewHolder(parent.inflate(R.layout.item_offer_novelty), rankLiveData, shopLiveData, configurator)

    inner class OfferNoveltyItemViewHolder(
        view: View,
        private val liveRank: LiveData<Rank?>,
        private val liveShop: LiveData<Shop?>,
        private val configurator: Configurator
    ) : BaseViewHolder<ItemOfferNoveltyBinding, OfferItem>(view), LifecycleOwner {

        private var imageRequest: Request? = null
        private val isPreOrderEnabled = false
        private val preOrderAllowed: MutableLiveData<Boolean> = MutableLiveData()

        override fun onSafeBind(item: OfferItem) {
            val binding = binding as ItemOfferNoveltyBinding
            // the holder itself is bound as layout variable 4
            binding.setVariable(4, this)
            binding.executePendingBindings()
            imageRequest = ImageLoader.load(binding.thumbImageView, item.imageUrl, ScaleType.CENTER_CROP)
            containerView.clicks(1000L, lfOwnerScope = scope) { onItemClick?.invoke(item) }

            // The branch is chosen once per bind, from whether a rank value exists at that moment;
            // later rank updates do not switch branches.
            val liveIsPreOrderAllowed = if (rankLiveData.value != null) {
                // With a rank loaded, all three permissions and a non-null rank id must hold, e.g.
                // rank true, shop true, offer false gives false.
                combine(
                    liveRank,
                    liveShop
                ) { r, s -> r?.permissions?.isPreOrderAllowed == true && s?.permissions?.isPreOrderAllowed == true && item.permission?.isPreOrderAllowed == true && r?.id != null }
            } else {
                // Without a rank the rank is ignored, so shop true and offer true gives true.
                combine(
                    liveRank,
                    liveShop
                ) { _, s -> s?.permissions?.isPreOrderAllowed == true && item.permission?.isPreOrderAllowed == true }
            }

            liveIsPreOrderAllowed.observe(lifecycleOwner) { isPreOrderAllowed ->
                preOrderAllowed.updateValue(isPreOrderAllowed)
                // The buttons are wired only when pre-order is allowed.
                if (isPreOrderAllowed) {
                    binding.incTextView.clicks(lfOwnerScope = scope) { onIncrementClick?.invoke(item) }
                    binding.decTextView.clicks(lfOwnerScope = scope) { onDecrementClick?.invoke(item) }
                }
            }
        }

        override fun onSafeUnbind() {
            // Clearing the pending image request stops a recycled row from showing the previous
            // offer's image.
            imageRequest?.clear()
            super.onSafeUnbind()
        }
    }
}
