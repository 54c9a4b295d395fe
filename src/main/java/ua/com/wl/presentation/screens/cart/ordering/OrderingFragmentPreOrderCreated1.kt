/*
 * Fills an OrderingBinding with the configurator's 12-hour and Russian-locale flags plus the view
 * model's deep-link data.
 */
package ua.com.wl.presentation.screens.cart.ordering

import app.databinding.OrderingBinding
import ua.com.wl.data.properties.Configurator

internal class OrderingFragmentPreOrderCreated1(
  private val fragment: OrderingFragment
) : (OrderingBinding) -> Unit {

  override operator fun invoke(binding: OrderingBinding) {
    binding.setIs12HourFormat(fragment.configurator.is12HourFormat())
    // Binds null when viewModel or its deepLinkData is absent.
    binding.setDeepLinkData(fragment.viewModel?.deepLinkData?.value)
    binding.setUseRuLocale(fragment.configurator.isUseRuLocale())
  }
}
