/*
 * Shows a promotion through a Compose screen and, unless the promotion is a receipt discount or
 * receipt cash-back, feeds a paged offers list into an injected adapter. The navigation arguments
 * are copied into two bundles: one for the view model factory and one for each offer screen opened
 * from the list. Adapter callbacks send increment and decrement taps to the view model and
 * analytics. An increment can also raise a schedule warning dialog, which is kept in a field so it
 * can be replaced or dismissed when the view is torn down.
 */
package ua.com.wl.presentation.screens.promotion

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import io.uployal.juicebar.R
import javax.inject.Inject
import analytics.Analytics
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import di.Injectable
import ua.com.wl.archetype.mvvm.view.fragment.BaseFragmentViewModel
import ua.com.wl.archetype.mvvm.view.fragment.ComposeFragment
import ua.com.wl.core.extensions.lifecycle.lifecycleScopeOf
import ua.com.wl.core.extensions.paging.pagingUiStates
import ua.com.wl.dlp.data.db.entities.embedded.promotion.PromotionType as PromotionTypeEnum
import ua.com.wl.dlp.data.db.entities.shop.extensions.WorkingHours
import ua.com.wl.dlp.data.db.entities.shop.extensions.getCurrentWorkingHours
import ua.com.wl.dlp.data.store.proto.WarnScheduleDataStore
import ua.com.wl.presentation.screens.offers.OffersAdapter
import ua.com.wl.utils.AppDispatchers
import ua.com.wl.utils.DialogUtils
import factories.ViewModelFactories
import navigation.currentDestination
import navigation.destinationLabel
import navigation.findNavControllerSafely
import toolbar.ToolbarContent
import toolbar.ToolbarHost
import toolbar.ToolbarOwner
import toolbar.toolbarContent

@Injectable
class PromotionFragment : ComposeFragment<PromotionFragmentVM>(), ToolbarHost, ToolbarOwner {

    @Inject lateinit var warnScheduleDataStore: WarnScheduleDataStore
    @Inject lateinit var offersAdapter: OffersAdapter
    @Inject lateinit var analytics: Analytics
    @Inject lateinit var viewModelFactories: ViewModelFactories

    private val args by navArgs<PromotionFragmentArgs>()

    /**
     * Holds the warning currently on screen so that a newer warning replaces it and onDestroyView
     * can dismiss it before the view goes away.
     */
    private var scheduleDialog: AlertDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Looks for a nav controller through the promotionFragment destination first and then
        // through promo. If neither is found, the tap does nothing.
        offersAdapter.onItemClick = { offer ->
            (findNavControllerSafely(R.id.promotionFragment) ?: findNavControllerSafely(R.id.promo))?.navigate(
                R.id.offer,
                Bundle().apply {
                    putInt("offer_id", offer.id)
                    putInt("shop_id", args.shopId)
                    putBoolean("is_cart_enabled", args.isCartEnabled)
                    putBoolean("is_pre_order_allowed", args.isPreOrderAllowed)
                }
            )
        }
        // The settings observer is removed before it is added again, so repeated taps never stack
        // observers. Each new observer can then run the schedule check whenever the settings value
        // is delivered.
        offersAdapter.onIncrementClick = { offer ->
            viewModel?.userSettings?.removeObservers(viewLifecycleOwner)
            viewModel?.userSettings?.observe(viewLifecycleOwner) { settings ->
                if (settings.isScheduleWarningEnabled()) {
                    checkShopWorkSchedule()
                }
            }
            viewModel?.incOfferPreOrderCounter(offerId = offer.id, limit = offer.quantity)
            if (offer.preOrderCounter == 0) {
                // The offer still holds the counter from before this tap, so a value of 0 means
                // the first unit was just added. For example, a counter of 0 logs addToCart, while
                // a counter of 2 logs nothing.
                analytics.addToCart(offer.id, offer.name.orEmpty())
            }
        }

        offersAdapter.onDecrementClick = { offer ->
            viewModel?.decOfferPreOrderCounter(offerId = offer.id, limit = offer.quantity)
            if (offer.preOrderCounter == 1) {
                // A counter of 1 before the decrement means the last unit is being removed, so
                // this is the only case that logs removeFromCart.
                analytics.removeFromCart(offer.id, offer.name.orEmpty())
            }
        }
        // Passes the adapter's load states to the view model so the Compose screen can render
        // loading and error states from them.
        offersAdapter.pagingUiStates(this).observe(viewLifecycleOwner) { pagingUiState ->
            viewModel?.pagingUiState?.value = pagingUiState
        }

        // we don't know whether we should collect offers list
        // until promotion is collected
        viewModel?.promotion?.observe(viewLifecycleOwner) {
            if (it == null) return@observe

            // Receipt-based promotions skip collecting offers, so the adapter stays empty for
            // them.
            if (it.type == PromotionTypeEnum.RECEIPT_DISCOUNT ||
                it.type == PromotionTypeEnum.RECEIPT_CASH_BACK
            ) return@observe

            viewLifecycleOwner.lifecycleScope.launch {
                val offersFlow = viewModel?.offers ?: return@launch
                // collectLatest cancels an unfinished submitData call when a newer PagingData
                // arrives.
                offersFlow.collectLatest {
                    offersAdapter.submitData(it)
                }
            }
        }
    }

    @Composable
    override fun SetComposeView() {
        // Composes nothing while the view model is missing.
        val viewModel = viewModel ?: return
        PromotionScreen(viewModel, offersAdapter)
    }

    override fun onDestroyView() {
        scheduleDialog?.dismiss()
        scheduleDialog = null
        super.onDestroyView()
    }

    override fun createViewModel(): BaseFragmentViewModel {
        return ViewModelProvider(
            this,
            viewModelFactories.create(
                Bundle().apply {
                    putInt("promotion_id", args.promotionId)
                    putInt("shop_id", args.shopId)
                    putBoolean("is_cart_enabled", args.isCartEnabled)
                    putBoolean("is_pre_order_allowed", args.isPreOrderAllowed)
                }
            )
        )[PromotionFragmentVM::class.java]
    }

    override fun getToolbarContent(): ToolbarContent {
        return toolbarContent {
            navigationIcon { R.drawable.ic_nav_back }

            title {
                currentDestination()?.destinationLabel()
            }

            onNavigationClick {
                View.OnClickListener { findNavController().navigateUp() }
            }
        }
    }

    /**
     * Warns only when the shop's current hours are a Schedule and the data store allows a warning
     * for that shop.
     */
    private fun checkShopWorkSchedule() {
        lifecycleScopeOf(this).launch {
            val shop = viewModel?.getShop() ?: return@launch

            val status = shop.getCurrentWorkingHours()
            if (status !is WorkingHours.Schedule) return@launch

            if (!warnScheduleDataStore.shouldWarn(shop.id)) return@launch

            withContext(AppDispatchers.io) {
                // The shop is marked as warned on the IO dispatcher before the dialog is built.
                warnScheduleDataStore.markWarned(shop.id)
            }

            // Cancels any warning still open so that only one dialog is on screen at a time.
            scheduleDialog?.cancel()
            scheduleDialog = DialogUtils.showAlertDialog(
                context = requireContext(),
                title = getString(R.string.ATTENTION),
                message = getString(
                    R.string.PLEASE_CONSIDER_WORK_SCHEDULE
                ) + "\n" + status.describe(requireContext()),
                positiveBtnText = getString(R.string.CLOSE),
                negativeBtnText = null,
                alertDialogBtnPositiveClickListener =  { it.dismiss() },
                alertDialogClickListener = null,
            )
        }
    }
}
