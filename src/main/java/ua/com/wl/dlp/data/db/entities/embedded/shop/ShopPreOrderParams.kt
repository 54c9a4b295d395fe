/*
 * Holds a customer's optional pre-order choices: readiness date and time, delivery type and
 * address, table and persons, payment method, bonus use and operator callback. Its one method
 * joins the date and time into a single string, and can reformat the time on the way.
 */
package ua.com.wl.dlp.data.db.entities.embedded.shop

import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderOperatorCallback
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderPaymentMethod
import ua.com.wl.utils.DateComparator

/**
 * Amounts stay raw strings here; bonusesAmount, for example, is trimmed and parsed to a Long only
 * when a PreOrderRequest is built.
 */
data class ShopPreOrderParams(
    val date: String? = null,
    val time: String? = null,
    val comment: String? = null,
    val deliveryType: PreOrderDeliveryType? = null,
    val streetName: String? = null,
    val houseNumber: String? = null,
    val houseEntrance: String? = null,
    val intercomCode: String? = null,
    val floorNumber: String? = null,
    val officeNumber: String? = null,
    val tableNumber: String? = null,
    val personsCount: String? = null,
    val paymentMethod: PreOrderPaymentMethod? = null,
    val useBonuses: Boolean? = null,
    val bonusesAmount: String? = null,
    val paymentBanknote: String? = null,
    val operatorCallback: PreOrderOperatorCallback? = null,
) {
    // "date time", or null when either part is missing
    fun formatDateTime(shouldFormatTime: Boolean): String? {
        // With shouldFormatTime false, the time is appended unchanged after one space; with true,
        // it first goes through DateComparator.formatTimeString with false.
        return if (date == null || time == null) null
        else "$date ${if (shouldFormatTime) DateComparator.formatTimeString(time, false) else time}"
    }
}
