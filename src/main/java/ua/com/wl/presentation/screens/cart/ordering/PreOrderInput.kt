/*
 * Closed set of inputs for a pre-order. Some carry a typed value: date and time, delivery type,
 * operator callback and payment method. Others carry nullable strings: address parts, banknote,
 * comment, persons count and table number. Four singletons carry no value. Because the class is
 * sealed, a when over it can list every case.
 */
package ua.com.wl.presentation.screens.cart.ordering

import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderOperatorCallback
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderPaymentMethod

sealed class PreOrderInput {
    data class DateTime(val date: String, val time: String) : PreOrderInput()
    data class DeliveryType(val type: PreOrderDeliveryType) : PreOrderInput()
    data class OperatorCallback(val callback: PreOrderOperatorCallback) : PreOrderInput()
    /**
     * PaymentMethod() without an argument holds a null method.
     */
    data class PaymentMethod(val method: PreOrderPaymentMethod? = null) : PreOrderInput()
    data class PaymentBanknote(val banknote: String?) : PreOrderInput()
    data class IntercomCode(val code: String?) : PreOrderInput()
    data class FloorNumber(val number: String?) : PreOrderInput()
    data class HouseNumber(val number: String?) : PreOrderInput()
    data class HouseEntrance(val entrance: String?) : PreOrderInput()
    data class Comment(val comment: String?) : PreOrderInput()
    data class StreetName(val name: String?) : PreOrderInput()
    data class OfficeNumber(val number: String?) : PreOrderInput()
    data class PersonsCount(val count: String?) : PreOrderInput()
    data class NumberTable(val number: String?) : PreOrderInput()
    /**
     * RadioCheckedListener sends Empty when the fastest ordering option is checked.
     */
    object Empty : PreOrderInput()
    object Skipped : PreOrderInput()
    object Unselected : PreOrderInput()
    object Unspecified : PreOrderInput()
}
