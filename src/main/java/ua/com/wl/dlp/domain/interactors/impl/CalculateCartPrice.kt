/*
 * Sums quantity times unit price over all cart lines; an empty cart yields 0.
 */
package ua.com.wl.dlp.domain.interactors.impl

import offers.OfferItem
import util.DbUtil
import ua.com.wl.dlp.data.db.entities.embedded.offer.variety.OfferVariantType

internal fun calculateCartPrice(cart: List<OfferItem>): Float {
    var result = 0f

    cart.forEach { item ->
        // Weighted items use the weight price; others the price of their variant type.
        val price = when {
            // Checked before the variant type, so a weighted line is priced by productPrice
            // whatever its type.
            item.isWeighted() -> DbUtil.parseFloat(item.variant?.productPrice)
            item.variant?.type == OfferVariantType.PRODUCT -> DbUtil.parseFloat(item.variant?.productPrice)
            item.variant?.type == OfferVariantType.TRADE_ITEM -> DbUtil.parseFloat(item.variant?.tradeItemPriceInMoney)
            else -> 0f
        }
        // For example, quantity 2 at a parsed price of 3.5 adds 7.0.
        result += item.quantity * price
    }
    return result
}
