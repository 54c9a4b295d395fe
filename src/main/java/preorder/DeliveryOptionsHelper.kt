package preorder

import shops.Shop
import ua.com.wl.dlp.data.db.entities.embedded.shop.ShopPreOrderParams
import ua.com.wl.dlp.data.db.entities.shop.extensions.getDeliveryTimeRange

/** Fills the pre-order's date and time with the shop's first orderable slot. */
object DeliveryOptionsHelper {

    fun createPreOrderParams(
        shop: Shop,
        ru: Boolean,
        offsetTimeMinute: Int,
        preOrderParams: ShopPreOrderParams
    ): ShopPreOrderParams {
        val (date, time) = shop.getDeliveryTimeRange(ru, offsetTimeMinute)
        return preOrderParams.copy(date = date, time = time)
    }
}
