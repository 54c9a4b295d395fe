/*
 * For a non-null pre-order shop with exactly one delivery option, passes that option's expected
 * readiness from the shop's permissions to l on currentShopId.
 */
package ua.com.wl.presentation.screens.cart.ordering

import delivery.DeliveryOptionsFactory
import shop.PreOrderResult
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType

internal class OrderingFragmentSetExpectedReadinessIfOneTypeDelivery1(
  private val fragment: OrderingFragment
): (PreOrderResult?) -> Unit {

  override operator fun invoke(shop: PreOrderResult?) {

    if(shop != null) {
      // Only the pair's second element, the list of delivery options, is used.
      val deliveryTypes = DeliveryOptionsFactory.create(
        shop,
        fragment.e0()
      ).second

      // state when just ONE type delivery is available (for delivery or takeaway)
      if(deliveryTypes.size == 1) {
        // firstOrNull yields the single entry; types other than DELIVERY or TAKEAWAY use the
        // default options, and any null link in the chain passes null.
        fragment.viewModel?.currentShopId?.l(
          when(deliveryTypes.firstOrNull()?.type) {
            PreOrderDeliveryType.DELIVERY -> shop.permissions?.preOrderDeliveryOptions?.deliveryTimeOptions?.expectedReadiness
            PreOrderDeliveryType.TAKEAWAY -> shop.permissions?.preOrderDeliveryOptions?.takeawayTimeOptions?.expectedReadiness
            else -> shop.permissions?.preOrderDeliveryOptions?.defaultTimeOptions?.expectedReadiness
          }
        )
      }
    }
  }
}
