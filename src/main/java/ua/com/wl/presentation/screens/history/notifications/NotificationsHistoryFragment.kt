/*
 * Shows a paged history of push notifications and opens a matching screen when one is tapped. The
 * view model supplies paging data, which is wrapped into list items and submitted to the injected
 * adapter. Paging load states flow the other way, into the view model's pagingUiState. A tap
 * resolves the notification's push type and key to an overall type, then to navigation directions
 * built from ids in the notification details. The toolbar shows a back icon, the current
 * destination's label, and navigates up on click.
 */
package ua.com.wl.presentation.screens.history.notifications

import adapters.LoadStateFooterAdapter
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.map
import history.HistoryItem
import di.Injectable
import app.databinding.NotificationsHistoryBinding
import io.uployal.juicebar.R
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.currentDestination
import navigation.findNavControllerOrNull
import navigation.labelString
import toolbar.ToolbarContent
import toolbar.ToolbarHost
import toolbar.toolbarContent
import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment
import ua.com.wl.core.extensions.lifecycle.viewLifecycleScope
import ua.com.wl.core.extensions.paging.awaitRefresh
import ua.com.wl.core.extensions.paging.pagingUiStates
import ua.com.wl.core.extensions.widgets.scrollToTop
import ua.com.wl.data.extensions.NotificationOverallType
import ua.com.wl.dlp.data.api.responses.embedded.history.notifications.PushTypeEnum
import ua.com.wl.utils.AppDispatchers
import ua.com.wl.utils.pagination.RemotePresentationState
import ua.com.wl.utils.pagination.asRemotePresentationState

/**
 * The view model factory and the list adapter are field-injected, so both must be set before
 * createViewModel or onViewCreated use them.
 */
@Injectable
class NotificationsHistoryFragment : BaseMvvmFragment<NotificationsHistoryBinding, NotificationsHistoryFragmentVM>(), ToolbarHost {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The same adapter instance backs the list and holds the tap handler, which is reassigned on
     * every onViewCreated.
     */
    @Inject
    lateinit var adapter: NotificationsHistoryAdapter

    override fun getLayoutId(): Int = R.layout.fragment_notifications_history

    fun initBinding() {

    }

    /**
     * Scoping the ViewModelProvider to this fragment returns the same view model instance for as
     * long as the fragment lives, even across view recreation.
     */
    override fun createViewModel(binding: NotificationsHistoryBinding): NotificationsHistoryFragmentVM {
        return ViewModelProvider(this, factory = viewModelFactory).get(NotificationsHistoryFragmentVM::class.java)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pull-to-refresh goes through refreshHistory, which waits for the adapter's refresh to
        // complete.
        binding?.refreshLayout?.setOnRefreshListener {
            refreshHistory()
        }
        // Each tap launches its own coroutine in the fragment's lifecycleScope and first resolves
        // an overall type, then builds directions from that type.
        adapter.onItemClick = { notification ->
            lifecycleScope.launch {
                // Resolve the screen to open from the push type and the notification key
                val type = when (notification.details.pushType) {
                    PushTypeEnum.SHOP -> NotificationOverallType.SHOP
                    PushTypeEnum.OFFER -> NotificationOverallType.OFFER
                    PushTypeEnum.PROMO -> NotificationOverallType.PROMO
                    PushTypeEnum.COUPON -> NotificationOverallType.COUPON
                    PushTypeEnum.ARTICLE -> NotificationOverallType.ARTICLE
                    PushTypeEnum.RATE_ORDER -> NotificationOverallType.ORDER_RATE
                    PushTypeEnum.TABLE_BOOK -> NotificationOverallType.BOOKING
                    PushTypeEnum.PRE_ORDER -> NotificationOverallType.PRE_ORDER
                    PushTypeEnum.FRIENDS -> NotificationOverallType.FRIEND_INVITATION
                    PushTypeEnum.CARITIES -> NotificationOverallType.CHARITY
                    PushTypeEnum.RANK -> NotificationOverallType.RANK
                    // With no push type, only the key "notify_pre_order_was_payment_online" leads
                    // to the pre-order screen; any other key gives a null type, which falls to the
                    // else branch below and produces no navigation.
                    null ->
                        if (notification.notificationKey == "notify_pre_order_was_payment_online") NotificationOverallType.PRE_ORDER else null
                    // Remaining push types open the card or the transactions history
                    else -> when (notification.notificationKey) {
                        "notify_consumer_was_blocked", "notify_consumer_was_unblocked" -> NotificationOverallType.CARD
                        else -> NotificationOverallType.TRANSACTIONS_HISTORY
                    }
                }

                // Most branches unwrap their id with !!, so the id field matching the resolved
                // type must be present. CHARITY and RANK instead end the coroutine without
                // navigating when their value is null.
                val action = when (type) {
                    NotificationOverallType.SHOP -> NotificationsDirections.ShopArgs(
                            notification.details.shopId!!
                    )
                    // Offer and promo directions also carry a shop id from the view model's
                    // loadShop, falling back to 0 when the view model or the shop is null.
                    NotificationOverallType.OFFER -> NotificationsDirections.OfferArgs(
                            notification.details.offerId!!,
                            viewModel?.loadShop()?.id ?: 0
                    )
                    NotificationOverallType.PROMO -> NotificationsDirections.PromoArgs(
                            notification.details.promotionId!!,
                            viewModel?.loadShop()?.id ?: 0
                    )
                    NotificationOverallType.COUPON -> NotificationsDirections.CouponArgs(
                            notification.details.couponId!!
                    )
                    NotificationOverallType.ARTICLE -> NotificationsDirections.ArticleArgs(
                            notification.details.newsItemId!!
                    )
                    NotificationOverallType.ORDER_RATE -> NotificationsDirections.RateOrderArgs(
                            notification.details.rateId!!
                    )
                    NotificationOverallType.BOOKING -> NotificationsDirections.BookingArgs(
                            notification.details.tableReservationId!!, false
                    )
                    NotificationOverallType.PRE_ORDER -> NotificationsDirections.PreOrderArgs(
                            notification.details.preOrderId!!
                    )
                    NotificationOverallType.FRIEND_INVITATION -> NotificationsDirections.actionInvite()
                    NotificationOverallType.CARD -> NotificationsDirections.CardArgs(true)
                    NotificationOverallType.TRANSACTIONS_HISTORY -> NotificationsDirections.actionTransactionsHistory()
                    NotificationOverallType.CHARITY -> NotificationsDirections.SocialProjectDetailArgs(
                            notification.details.charityId ?: return@launch
                    )
                    NotificationOverallType.RANK -> NotificationsDirections.RanksArgs(
                            notification.details.currentRank ?: return@launch
                    )
                    else -> null
                }

                // Navigation happens only when directions were built and a nav controller is found
                // for the notifications history destination; otherwise the tap does nothing.
                action?.let { navDirections ->
                    findNavControllerOrNull(R.id.notificationsHistoryFragment)?.navigate(navDirections)
                }
            }
        }

        // This setup runs only while isInitialized is false. The adapter is attached wrapped with
        // a load-state footer for append loading.
        if (!isInitialized) {
            binding?.recyclerView?.adapter = adapter.withLoadStateFooter(LoadStateFooterAdapter())

            // Load states are reduced to a flag for RemotePresentationState.PRESENTED, and the
            // list scrolls to the top each time it is true, for example once a refresh has been
            // shown.
            viewLifecycleScope().launch {
                adapter.loadStateFlow
                        .asRemotePresentationState()
                        .map { it == RemotePresentationState.PRESENTED }
                        .collectLatest { if (it) binding?.recyclerView?.scrollToTop() }
            }

            // Forwards each paging UI state into the view model, observed for the view's lifetime.
            adapter.pagingUiStates(viewLifecycleOwner).observe(viewLifecycleOwner) { pagingUiState ->
                viewModel?.pagingUiState?.value = pagingUiState
            }

            // Collection starts on the IO dispatcher, but submitData is switched to the main
            // thread. collectLatest cancels a pending submission when newer paging data arrives.
            // Each item is wrapped as HistoryListItem.ListItem(HistoryItem(item)).
            lifecycleScope.launch(AppDispatchers.io) {
                viewModel?.pagingData?.collectLatest { pagingData ->
                    withContext(Dispatchers.Main.immediate) { adapter.submitData(pagingData.map { HistoryListItem.ListItem(HistoryItem(it)) }) }
                }
            }
        }
    }

    override fun getToolbarContent(): ToolbarContent = toolbarContent {
        navIcon { R.drawable.ic_nav_back }
        title { currentDestination()?.labelString() }
        navClick {
            View.OnClickListener {
                findNavController().navigateUp()
            }
        }
    }

    /**
     * awaitRefresh runs in the view lifecycle scope, so the wait is cancelled when the view is
     * destroyed.
     */
    private fun refreshHistory() {
        viewLifecycleScope().launch { adapter.awaitRefresh() }
    }
}
