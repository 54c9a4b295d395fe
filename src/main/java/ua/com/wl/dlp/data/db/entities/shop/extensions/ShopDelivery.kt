package ua.com.wl.dlp.data.db.entities.shop.extensions

import shops.Shop
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType

/**
 * The delivery price of the shop's pre-order: null unless its delivery type is DELIVERY, else the
 * price of the shop's lowest order-total range.
 */
val Shop.deliveryPrice: Double?
    get() {
        if (preOrderParams?.deliveryType != PreOrderDeliveryType.DELIVERY) return null
        return permissions?.deliveryPossiblePrices
            ?.minByOrNull { it.totalPriceFrom?.toDoubleOrNull() ?: 0.0 }
            ?.deliveryPrice?.toDoubleOrNull()
    }
