/*
 * Shows the cart as a list, keeps the RecyclerView adapter in step with the view model's offers
 * through DiffUtil, and sends the user to the ordering or offer screens. The cart is cleared when
 * the list becomes null or empty, or after the user confirms the toolbar clear action. Adapter
 * callbacks are set in init, before any view exists, so they reach the view model and navigation
 * through lazily read properties. navigationHost is set in onAttach, and an Idle UI state uses it
 * to switch to the offers tab.
 */
package ua.com.wl.presentation.screens.cart

import analytics.Analytics
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import databinding.FragmentCartBinding
import di.Injectable
import io.uployal.juicebar.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.currentDestination
import navigation.destinationLabel
import navigation.findNavController
import screen.ScreenHost
import toolbar.MainNavigator
import toolbar.ToolbarContent
import toolbar.ToolbarHost
import toolbar.toolbarContent
import ua.com.wl.archetype.mvvm.view.fragment.BaseFragmentViewModel
import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment
import ua.com.wl.core.extensions.lifecycle.lifecycleScopeOf
import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.presentation.views.adapters.ListDiffCallback
import ua.com.wl.utils.DialogUtils.showAlertDialog

@Injectable
class CartFragment : BaseMvvmFragment<FragmentCartBinding, CartFragmentVM>(), ToolbarHost, ScreenHost {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var analytics: Analytics

    var navigationHost: MainNavigator? = null
    var confirmDialog: AlertDialog? = null
    private val cartAdapter = CartAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics.viewCart()
        binding?.orderButton?.clicks(lfOwnerScope = lifecycleScopeOf(this)) {
            this@CartFragment.findNavController(R.id.cartFragment)?.navigate(
                ActionOnlyNavDirections(R.id.ordering)
            )
        }
        // If the hosting context is not a MainNavigator, navigationHost stays null and an Idle
        // state does nothing here.
        viewModel?.uiState?.observe(viewLifecycleOwner) {
            if (it is CartState.Idle) {
                navigationHost?.selectTab(R.id.nav_item_offers, true)
            }
        }

        // Attaching the adapter and registering the offers observer happen only while
        // isInitialized is false. The observer is tied to the fragment itself, not
        // viewLifecycleOwner, so one registration lasts across view recreation.
        if (!isInitialized) {
            binding?.recyclerView?.adapter = cartAdapter
            viewModel?.offers?.observe(this) { itemList ->
                if (itemList != null) {
                    // The diff is calculated before the adapter's items are replaced and
                    // dispatched after. The adapter is then notified while already holding the new
                    // list.
                    ListDiffCallback(cartAdapter, itemList).run {
                        val diff = DiffUtil.calculateDiff(this)
                        cartAdapter.items.clear()
                        cartAdapter.items.addAll(itemList)
                        diff.dispatchUpdatesTo(cartAdapter.listUpdateCallback)
                    }
                }
                // A null list skips the diff above but still reaches this branch, so null and
                // empty both drop the intent extra and clear the cart.
                if (itemList.isNullOrEmpty()) {
                    activity?.intent?.removeExtra("data_string")
                    viewModel?.clearCart()
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        navigationHost = context as? MainNavigator
    }

    override fun createViewModel(binding: FragmentCartBinding): BaseFragmentViewModel =
        ViewModelProvider(this, viewModelFactory).get(CartFragmentVM::class.java)

    override fun setupViews() { /* NOP */ }

    override fun getToolbarContent(): ToolbarContent = toolbarContent {
        navigationIcon { R.drawable.ic_nav_back }
        menu { R.menu.menu_clear }
        title { currentDestination()?.let { destinationLabel(it) } }

        navigationClick {
            View.OnClickListener {
                findNavController().navigateUp()
            }
        }

        onMenuItemSelected {
            when (it.itemId) {
                // Returning true marks the menu item as handled. The clear runs in a coroutine
                // because clearCart suspends.
                R.id.menu_item_clear -> true.also {
                    lifecycleScope.launch { clearCart(true) }
                }
                else -> false
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_cart

    private suspend fun clearCart(showDialog: Boolean) {
        // With no offers in the cart, no dialog is shown and nothing is cleared.
        if (viewModel?.getCartOffers().isNullOrEmpty()) return

        if (showDialog) {
            // Any previous confirm dialog is closed first, so repeated taps leave only the newest
            // dialog open.
            confirmDialog?.dismiss()
            confirmDialog = showAlertDialog(requireContext(),
                message = getString(R.string.REMOVE_CART_OFFERS_CONFIRM),
                alertDialogClickListener = { it.dismiss() },
                positiveBtnText = getString(R.string.CONFIRM),
                negativeBtnText = getString(R.string.CLOSE),
                alertDialogBtnPositiveClickListener = {
                    lifecycleScope.launch { clearCart(false) }
                }
            )
        } else {
            // This matches the empty-list path in the offers observer, so both ways of clearing
            // leave the activity intent in the same state.
            activity?.intent?.removeExtra("data_string")
            viewModel?.clearCart()
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    init {
        // These callbacks are assigned at construction. lifecycleScope and viewModel are read only
        // when a click fires.
        cartAdapter.onOfferClick = {
            lifecycleScope.launch {
                this@CartFragment.findNavController(R.id.cartFragment)
                    ?.navigate(R.id.offer,
                        Bundle().apply {
                            putInt("offer_id", it.id)
                            // If the view model or its shop is missing, shop_id is sent as 0.
                            putInt("shop_id", viewModel?.getShop()?.id ?: 0)
                            putBoolean("is_cart_enabled", false)
                            putBoolean("is_pre_order_allowed", true)
                        })
            }
        }

        cartAdapter.onIncrease = {
            viewModel?.incOfferPreOrderCounter(it.id, it.weightUnit)
        }

        cartAdapter.onDecrease = {
            if (it.preOrderCounter == 1) {
                analytics.removeFromCart(it.id, it.name.orEmpty())
            }

            viewModel?.decOfferPreOrderCounter(it.id, it.weightUnit)
        }
    }
}
