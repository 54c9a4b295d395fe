/*
 * When the fetched shop's id equals deepLinkId, passes eventChannel and an IN_PLACE delivery-type
 * input to p_2.V; a null deepLinkId or no shop does nothing.
 */
package ua.com.wl.presentation.screens.cart.ordering

import com.google.android.play.core.appupdate.p_2
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType

private suspend fun OrderingFragmentVM.checkDeepLinkExist() {
    fetchShop()?.let { shop ->
        if (deepLinkId != null && shop.shopId == deepLinkId) {
            p_2.V(eventChannel, PreOrderInput.DeliveryType(PreOrderDeliveryType.IN_PLACE))
        }
    }
}
