/*
 * Shows one pre-order, chosen by the preOrderId navigation argument, with its receipt items in a
 * list, pull-to-refresh and a button that opens the WayForPay payment web view. The view model
 * comes from a factory given a pre_order_id bundle, and its preOrder LiveData drives the list's
 * items and visibility. A RESULT_OK from the payment activity is passed back to the view model as
 * UiEvent.ClickEvent. Tapping a receipt item navigates to the offer screen with the pre-order's
 * shop id and both cart and pre-order flags off.
 */
package ua.com.wl.presentation.screens.pre_order

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs

import app.databinding.FragmentPreOrderBinding

import di.Injectable
import navigation.navController

import io.uployal.juicebar.R

import javax.inject.Inject
import org.json.JSONObject
import ua.com.wl.presentation.screens.web_view.WayForPayWebView


import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment
import ua.com.wl.core.extensions.lifecycle.viewScope
import ua.com.wl.core.extensions.widgets.clicks

import factories.ViewModelFactories

import navigation.currentDestination
import navigation.findNavControllerSafely
import navigation.destinationLabel
import toolbar.ToolbarContent
import toolbar.ToolbarHost
import toolbar.toolbarContent

import ui.UiEvent

@Injectable
class PreOrderFragment: BaseMvvmFragment<FragmentPreOrderBinding, PreOrderFragmentVM>(), ToolbarHost {
  companion object {}

  override fun getToolbarContent(): ToolbarContent = toolbarContent {
    navigationIcon { R.drawable.ic_nav_back }
    onNavigationTitle { currentDestination()?.destinationLabel() }
    onNavigationClick { View.OnClickListener { navController().navigateUp() } }
  }

  /**
   * Registered as a property initializer because registerForActivityResult must be called before
   * the fragment is created; result codes other than RESULT_OK are ignored.
   */
  private val resultLauncher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
      when (result.resultCode) {
        Activity.RESULT_OK -> {
          viewModel?.events?.value = UiEvent.ClickEvent
        }
      }
    }

  private val navArgs: PreOrderFragmentArgs by navArgs()

  @Inject
  lateinit var viewModelFactories: ViewModelFactories

  private val receiptAdapter = ReceiptAdapter().apply {
    // Navigation is skipped when findNavControllerSafely returns null; shop_id falls back to 0
    // while no pre-order is loaded.
    onItemClick = { id ->
      findNavControllerSafely(R.id.preOrder)?.navigate(
        R.id.offer,
        bundleOf(
          "offer_id" to id,
          "shop_id" to (viewModel?.preOrder?.value?.shopId ?: 0),
          "is_cart_enabled" to false,
          "is_pre_order_allowed" to false
        )
      )
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding?.swipeRefresh?.setOnRefreshListener { viewModel?.refresh() }

    binding?.cancelButton?.clicks(1 * 1000L, false, viewScope) {
      // Does nothing until the pre-order has loaded.
      viewModel?.preOrder?.value?.let { preOrder ->
        // The payment page gets the pre-order's payment link and amount as a JSON object.
        WayForPayWebView.launch(
          resultLauncher,
          this@PreOrderFragment,
          preOrder.id,
          JSONObject().put("payment_url", preOrder.paymentUrl).put("amount", preOrder.totalPrice).toString()
        )
      }
    }

    // Everything below runs only while isInitialized is false; the observer is bound to the
    // fragment rather than viewLifecycleOwner, so it outlives this particular view.
    if (isInitialized) return

    binding?.productsList?.adapter = receiptAdapter

    viewModel?.preOrder
      ?.observe(this@PreOrderFragment) { preOrder ->
        val items = preOrder?.receipt
        // A null pre-order or an empty receipt hides the list instead of showing an empty one.
        if (!items.isNullOrEmpty()) {
          receiptAdapter.setItems(items, false)
          binding?.productsList?.visibility = View.VISIBLE
        } else {
          binding?.productsList?.visibility = View.GONE
        }
      }
  }

  override fun getLayoutId(): Int = R.layout.fragment_pre_order

  override fun createViewModel(binding: FragmentPreOrderBinding): PreOrderFragmentVM {
    // navArgs throws if the fragment was opened without arguments.
    val factory = viewModelFactories.create(bundleOf("pre_order_id" to navArgs.preOrderId))
    return ViewModelProvider(this, factory).get(PreOrderFragmentVM::class.java)
  }

  fun onDetachViews() {

  }
}
