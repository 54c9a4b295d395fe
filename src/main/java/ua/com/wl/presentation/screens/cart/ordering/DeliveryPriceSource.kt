/*
 * Returns a pre-order result's delivery prices, sorted with DeliveryPriceComparator, only when its
 * delivery type is DELIVERY. Any other type, or a missing result, params or prices, gives null.
 */
package ua.com.wl.presentation.screens.cart.ordering

import permissions.DeliveryPriceComparator
import preorder.PreOrderResult
import pricing.DeliveryPrice
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType

internal val DeliveryPriceSource:
        (PreOrderResult?) -> List<DeliveryPrice>? = {
    it?.preOrderParams?.deliveryType
        .takeIf { dt -> dt == PreOrderDeliveryType.DELIVERY }
        ?.let { _ ->
            it?.permissions?.deliveryPrices
                ?.sortedWith(DeliveryPriceComparator())
        }
}
