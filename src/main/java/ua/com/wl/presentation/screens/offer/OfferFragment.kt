/*
 * Shows a single shop offer: its cover image, its HTML description split into adapter items, its
 * discount and cashback promotions, and a pre-order counter driven by increase and decrease
 * buttons. The view model is built from the navigation arguments, which are passed as a Bundle to
 * the injected factory. The fragment then reacts to the view model's LiveData for the offer, the
 * processing flag and the delete state. Pressing increase may first show a work-schedule warning,
 * gated by WarnScheduleDataStore. Every dialog goes through the one alertDialog field, which is
 * dismissed before it is replaced and again when the view is destroyed.
 */
package ua.com.wl.presentation.screens.offer

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.PagingData
import app.databinding.OfferBinding
import di.Injectable
import errors.ErrorMessages
import links.openUrl
import ui.showToast
import html.parseHtml
import io.uployal.juicebar.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.currentDestination
import navigation.findNavController
import navigation.labelString
import promotion.Promotion
import state.DeleteState
import state.ScreenState
import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment
import ua.com.wl.core.extensions.lifecycle.viewScope
import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.dlp.data.db.entities.shop.extensions.WorkingHours
import ua.com.wl.dlp.data.db.entities.shop.extensions.getCurrentWorkingHours
import ua.com.wl.dlp.data.store.proto.WarnScheduleDataStore
import ua.com.wl.presentation.views.adapters.HtmlContentAdapter
import ua.com.wl.utils.AppDispatchers
import ua.com.wl.utils.DialogUtils
import ua.com.wl.utils.ScaleType
import ua.com.wl.utils.loadImage
import ui.ProgressHost
import toolbar.ToolbarContent
import toolbar.ToolbarHost
import toolbar.buildToolbarContent
import factories.ViewModelFactories

@Injectable
class OfferFragment : BaseMvvmFragment<OfferBinding, OfferFragmentVM>(), ToolbarHost,
    ProgressHost {

    companion object {
        const val DEFAULT_INT = 0
    }

    @Inject
    lateinit var viewModelFactories: ViewModelFactories

    @Inject
    lateinit var warnScheduleDataStore: WarnScheduleDataStore

    /**
     * Kept so it can be handed back to showToast on the next message and cancelled in onPause.
     */
    private var toast: Toast? = null

    private val navArgs by navArgs<OfferFragmentArgs>()

    /**
     * Created with the fragment rather than the view, so link taps always open through the current
     * context's openUrl.
     */
    private val contentAdapter = HtmlContentAdapter().apply {
        onLinkClickListener = object : HtmlContentAdapter.OnLinkClickListener {
            override fun onLinkClick(link: String) {
                requireContext().openUrl(link)
            }
        }
    }

    /**
     * A tap looks up the nav controller for R.id.offer and falls back to R.id.offerFragment. It
     * forwards this fragment's shop and cart arguments, and promo.id must be non-null or the tap
     * throws.
     */
    private val promotionsAdapter = OfferPromosAdapter().apply {
        onPromoClickListener =
            { promo ->
                (findNavController(R.id.offer) ?: findNavController(R.id.offerFragment))
                    ?.navigate(R.id.promotion, Bundle().apply {
                        putInt("promotion_id", promo.id!!)
                        putInt("shop_id", navArgs.shopId)
                        putBoolean("is_cart_enabled", navArgs.isCartEnabled)
                        putBoolean("is_pre_order_allowed", navArgs.isPreOrderAllowed)
                    })
            }
    }

    /**
     * The only slot for a visible dialog, so showing a new one first dismisses whatever is held
     * here.
     */
    private var alertDialog: AlertDialog? = null

    override fun onStart() {
        super.onStart()
        // Resets the screen state to idle every time the fragment becomes visible again.
        viewModel?.screenState?.value = OfferScreenState.IdleState.INSTANCE
    }

    override fun onRetry(): Unit = Unit

    override fun onDestroyView() {
        // Dismissed here so the dialog does not outlive the view it was opened from.
        alertDialog?.dismiss()
        alertDialog = null
        super.onDestroyView()
    }

    override fun createViewModel(binding: OfferBinding): OfferFragmentVM {
        // The provider is scoped to this fragment, so the factory's Bundle (offer id, shop id and
        // the two flags) only matters when the view model is first created.
        return ViewModelProvider(
            this,
            viewModelFactories.create(
                Bundle().apply {
                    putInt("offer_id", navArgs.offerId)
                    putInt("shop_id", navArgs.shopId)
                    putBoolean("is_cart_enabled", navArgs.isCartEnabled)
                    putBoolean("is_pre_order_allowed", navArgs.isPreOrderAllowed)
                }
            )
        )[OfferFragmentVM::class.java]
    }

    override fun getLayoutId(): Int = R.layout.fragment_offer

    override fun setupViews() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to false when the extra is absent, and becomes null when the fragment has no
        // activity.
        viewModel?.loginWithoutRegistration?.value =
            activity?.intent?.getBooleanExtra("LOGIN_WITHOUT_REGISTRATION", false)

        binding?.swipeRefresh?.setOnRefreshListener { viewModel?.refresh() }
        binding?.increaseButton?.clicks(lfOwnerScope = viewScope) {
            // Removes every userSettings observer owned by the view lifecycle before adding a new
            // one, so repeated taps don't stack duplicate warning observers.
            viewModel?.userSettings?.removeObservers(viewLifecycleOwner)
            viewModel?.userSettings
                ?.observe(viewLifecycleOwner) { settings ->
                    if (settings.isScheduleWarningEnabled()) {
                        // Shows the shop's work schedule when the store says a warning is due
                        viewScope.launch {
                            // Each early return skips the warning: no view model, no shop, hours
                            // that are not a schedule, or the store saying no warning is due.
                            val vm = viewModel ?: return@launch
                            val shop = vm.getShop() ?: return@launch
                            val workingHours = shop.getCurrentWorkingHours()
                            if (workingHours !is WorkingHours.Schedule) return@launch
                            val shouldWarn = warnScheduleDataStore.shouldWarn(shop.id)
                            if (!shouldWarn) return@launch
                            withContext(AppDispatchers.io) {
                                // The warning is marked as shown on the IO dispatcher before the
                                // dialog opens, so the next shouldWarn check sees the updated
                                // store.
                                warnScheduleDataStore.markWarningShown(shop.id)
                            }
                            alertDialog?.dismiss()
                            alertDialog = DialogUtils.showAlertDialog(
                                requireContext(),
                                title = getString(R.string.ATTENTION),
                                message = "${getString(R.string.PLEASE_CONSIDER_WORK_SCHEDULE)}\n${workingHours.describe(requireContext())}",
                                positiveBtnText = getString(R.string.CLOSE),
                                negativeBtnText = null,
                                alertDialogBtnPositiveClickListener = { it.dismiss() },
                            )
                        }
                    }
                }
            // Runs straight after the observer is registered and does not wait for the warning
            // coroutine, so the counter goes up even while the dialog is pending.
            viewModel?.incOfferPreOrderCounter()
        }
        binding?.decreaseButton?.clicks(lfOwnerScope = viewScope) {
            viewModel?.decOfferPreOrderCounter()
        }
        // Taps are spaced by 1000 ms. With a connection the screen returns to idle; otherwise a
        // no-connection toast replaces the previous one.
        binding?.overlapLayout?.clicks(1000L, lfOwnerScope = viewScope) {
            if (viewModel?.isConnected?.value == true) {
                viewModel?.screenState?.value = OfferScreenState.IdleState.INSTANCE
            } else {
                toast = showToast(toast, requireContext(),
                    getString(R.string.NO_CONNECTION_DESCRIPTION))
            }
        }

        // The progress view is registered on every view creation, so its visibility tracks
        // processing for the current binding.
        viewModel?.processing?.observe(viewLifecycleOwner) { isActive ->
            binding?.progressView?.isVisible = isActive
        }

        // The guard means these observers are registered once per fragment instance, with the
        // fragment itself as lifecycle owner rather than the view.
        if (!isInitialized) {
            binding?.contentRecycler?.adapter = contentAdapter
            binding?.promotionsRecycler?.adapter = promotionsAdapter

            viewModel?.offer?.observe(this) { offer ->
                offer ?: return@observe
                binding?.coverImage?.let { coverImage ->
                    coverImage.loadImage(
                        offer.imageUrl,
                        ScaleType.CENTER_CROP,
                        onSuccess = { resource, _ -> coverImage.setImageDrawable(resource) },
                    )
                }
                // When parsing yields null, the description adapter keeps the items it already
                // has.
                val items = parseHtml(offer.description) ?: return@observe
                contentAdapter.setItems(items)
            }

            // Only Result states are handled. Idle swaps in a progress dialog, a successful
            // collection just dismisses it, and a failure replaces it with an error alert whose
            // text comes from ErrorMessages.
            viewModel?.deleteState?.observe(this) { state ->
                if (state is DeleteState.Result) {
                    when (val btnState = state.value) {
                        is BonusesCollectState.Idle -> {
                            alertDialog?.dismiss()
                            alertDialog = DialogUtils.showProgressDialog(requireContext())
                        }
                        is BonusesCollectState.BonusesCollected -> {
                            if (btnState.isSuccess) {
                                alertDialog?.dismiss()
                            } else {
                                val message = ErrorMessages.getMessage(requireContext(), btnState.throwable)
                                alertDialog?.dismiss()
                                alertDialog = DialogUtils.showAlertDialog(
                                    requireContext(),
                                    title = getString(R.string.API_ERROR),
                                    message = message,
                                    positiveBtnText = getString(R.string.CLOSE),
                                    negativeBtnText = null,
                                    alertDialogBtnPositiveClickListener = { it.dismiss() },
                                )
                            }
                        }
                    }
                }
            }

            // A second observer on the same offer builds the promotion list with discount first,
            // then cashback. With both present the list has two items and the discount sits at
            // index 0.
            viewModel?.offer?.observe(this) { offer ->
                offer ?: return@observe
                if (offer.promotions != null) {
                    val promotions = arrayListOf<Promotion>()
                    if (offer.promotions?.discountPromotion != null) {
                        promotions.add(offer.promotions!!.discountPromotion!!)
                    }
                    if (offer.promotions?.cashBackPromotion != null) {
                        promotions.add(offer.promotions!!.cashBackPromotion!!)
                    }
                    // Nothing is submitted for an empty list, so an offer without promotions
                    // leaves the adapter's earlier data in place.
                    if (!promotions.isNullOrEmpty()) {
                        // submitData suspends, which is why it runs inside the fragment's
                        // lifecycleScope.
                        lifecycleScope.launch {
                            promotionsAdapter.submitData(PagingData.from(promotions))
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        // Cancelled here so a pending message does not stay on screen after the fragment is left.
        toast?.cancel()
        super.onPause()
    }

    override fun getToolbarContent(): ToolbarContent {
        return buildToolbarContent {
            navigationIcon { R.drawable.ic_nav_back }
            // The title is the label of the current navigation destination, or null when there is
            // none.
            title { currentDestination()?.labelString() }
            menu { R.menu.menu_main }
            // The back icon pops this fragment off the back stack.
            navigationClick { View.OnClickListener { findNavController().popBackStack() } }
        }
    }
}
