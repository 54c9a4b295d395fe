package ua.com.wl.presentation.screens.pre_order

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs

import app.databinding.FragmentPreOrderBinding

import a7.formatAmount
import navigation.navController

import io.uployal.juicebar.R

import javax.inject.Inject

import tc.Screen

import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment
import ua.com.wl.core.extensions.lifecycle.viewScope
import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.presentation.screens.web_view.WayForPayWebView

import uc.ViewModelFactories

import wc.currentDestination
import wc.findNavControllerSafely
import wc.toolbarTitle
import toolbar.ToolbarContent
import toolbar.ToolbarHost
import toolbar.toolbarContent

import ui.UiEvent

@Screen
class PreOrderFragment: BaseMvvmFragment<FragmentPreOrderBinding, PreOrderFragmentVM>(), ToolbarHost {
  companion object

  override fun getToolbarContent(): ToolbarContent = toolbarContent {
    navigationIcon { R.drawable.ic_nav_back }
    onNavigationTitle { currentDestination()?.toolbarTitle() }
    onNavigationClick { View.OnClickListener { navController().s() } }
  }

  /**
   * Registered as a field because the Activity Result API requires registration before the
   * fragment is started.
   */
  private val resultLauncher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
      when (result.resultCode) {
        // Only a successful payment result posts a ClickEvent; cancelled or other result codes are
        // ignored.
        Activity.RESULT_OK -> {
          viewModel?.events?.value = UiEvent.ClickEvent
        }
      }
    }

  private val navArgs: PreOrderFragmentArgs by navArgs()

  @Inject
  lateinit var viewModelFactories: ViewModelFactories

  private val receiptAdapter = ReceiptAdapter().apply {
    // Offers opened from the receipt cannot be added to the cart or pre-ordered. The shop id falls
    // back to 0 when no pre-order or shop is loaded.
    onItemClick = { id ->
      findNavControllerSafely(R.id.preOrderFragment)?.navigate(
        R.id.offer,
        bundleOf(
          "offer_id" to id,
          "shop_id" to (viewModel?.preOrder?.value?.shop?.id ?: 0),
          "is_cart_enabled" to false,
          "is_pre_order_allowed" to false
        )
      )
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding?.swipeRefreshLayout?.setOnRefreshListener { viewModel?.refresh() }

    binding?.acceptButton?.clicks(1 * 1000L, false, viewScope) {
      // Does nothing until a pre-order has been loaded.
      viewModel?.preOrder?.value?.let { preOrder ->
        WayForPayWebView.start(
          resultLauncher,
          this@PreOrderFragment,
          preOrder.paymentUrl,
          formatAmount(preOrder.amount)
        )
      }
    }

    // The observer below uses the fragment as its owner, not the view, so running this again would
    // add a second observer.
    if (isRecreated) return

    binding?.receiptRecyclerView?.adapter = receiptAdapter

    viewModel?.preOrder
      ?.observe(this@PreOrderFragment) { preOrder ->
        val items = preOrder?.receiptItems
        // A null or empty receipt hides the list.
        if (!items.isNullOrEmpty()) {
          receiptAdapter.setItems(items, false)
          binding?.receiptRecyclerView?.visibility = View.VISIBLE
        } else {
          binding?.receiptRecyclerView?.visibility = View.GONE
        }
      }
  }

  override fun getLayoutId(): Int = R.layout.fragment_pre_order

  override fun createViewModel(binding: FragmentPreOrderBinding): PreOrderFragmentVM {
    // The pre-order id from the navigation arguments is handed to the view model through the
    // factory.
    val factory = viewModelFactories.create(bundleOf("pre_order_id" to navArgs.preOrderId))
    return ViewModelProvider(this, factory).get(PreOrderFragmentVM::class.java)
  }

  override fun onDetachViews() {

  }
}
