/*
 * Describes the delivery, address, table, payment and callback details of a pre-order, which Gson
 * writes to JSON under the snake_case keys given by each @SerializedName. Gson reads fields by
 * reflection, so the private properties are written out too. The nested enums fix the allowed
 * string values for three of the fields. The nested builder holds mutable defaults for the same
 * details.
 */
package ua.com.wl.dlp.data.api.requests.orders.pre_order

import com.google.gson.annotations.SerializedName

data class PreOrderParams(
    @SerializedName("delivery_type") val deliveryType: DeliveryType,
    @SerializedName("street") val streetName: String?,
    @SerializedName("house_number") val houseNumber: String?,
    @SerializedName("entrance") private val houseEntrance: String?,
    @SerializedName("intercom") private val intercomCode: String?,
    @SerializedName("floor") private val floorNumber: String?,
    @SerializedName("office_number") private val officeNumber: String?,
    @SerializedName("table_number") val tableNumber: String?,
    @SerializedName("persons_quantity") private val personsCount: Int?,
    @SerializedName("payment_method") val paymentMethod: PaymentMethod,
    @SerializedName("payment_banknote") private val paymentBanknote: String?,
    @SerializedName("operator_call") private val operatorCallback: OperatorCallback
) {

    enum class DeliveryType(val value: String) {

        @SerializedName("DELIVERY")
        DELIVERY("DELIVERY"),
        @SerializedName("TAKEAWAY")
        TAKEAWAY("TAKEAWAY"),
        @SerializedName("IN_PLACE")
        IN_PLACE("IN_PLACE")

    }

    /**
     * The serialized name can differ from the constant name: CARD goes out as "BY_CARD", which is
     * also its value.
     */
    enum class PaymentMethod(val value: String) {

        @SerializedName("CASH")
        CASH("CASH"),
        @SerializedName("BY_CARD")
        CARD("BY_CARD"),
        @SerializedName("ONLINE")
        ONLINE("ONLINE")

    }

    enum class OperatorCallback(val value: String) {

        @SerializedName("WAITING")
        WAITING("WAITING"),
        @SerializedName("NOT_NEED")
        NOT_NEED("NOT_NEED")

    }

    /**
     * The defaults describe a takeaway order for one person, paid in cash, with an operator call
     * awaited. Every address and table field starts as null.
     */
    class PreOrderParamsBuilder {

        var deliveryType = DeliveryType.TAKEAWAY
        var streetName: String? = null
        var houseNumber: String? = null
        var houseEntrance: String? = null
        var intercomCode: String? = null
        var floorNumber: String? = null
        var officeNumber: String? = null
        var tableNumber: String? = null
        /**
         * This is a non-null Int with a default of 1, while the matching field in PreOrderParams
         * is Int? and accepts null.
         */
        var personsCount: Int = 1
        var paymentMethod = PaymentMethod.CASH
        var paymentBanknote: String? = null
        var operatorCallback = OperatorCallback.WAITING

    }

}
