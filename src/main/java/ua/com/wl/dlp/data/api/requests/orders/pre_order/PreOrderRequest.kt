/*
 * Carries the body of a pre-order request for Gson: the shop, the readiness date and time, bonus
 * payment, a comment, an optional PreOrderParams block and the receipt lines. Its nested builder
 * holds mutable values for some of these fields.
 */
package ua.com.wl.dlp.data.api.requests.orders.pre_order

import com.google.gson.annotations.SerializedName

class PreOrderRequest(
    @SerializedName("shop") private val shopId: Int,
    @SerializedName("readiness_date") private val date: String,
    @SerializedName("readiness_time") private val time: String,
    @SerializedName("pay_with_bonuses") private val payWithBonuses: Boolean?,
    @SerializedName("count_of_bonuses") private val countOfBonuses: Long?,
    @SerializedName("comment") private val comment: String?,
    @SerializedName("info") private val info: PreOrderParams?,
    @SerializedName("receipt") private val preOrderReceipt: List<PreOrderReceiptItem>
) {

    /**
     * The shop id starts at -1 and the date and time start as empty strings until they are
     * assigned. The receipt is a val, so items are added to the same list in place.
     */
    class PreOrderRequestBuilder {

        var shopId = -1
        var readinessDate = ""
        var readinessTime = ""
        var comment: String? = null
        var info: PreOrderParams? = null
        val receipt = ArrayList<PreOrderReceiptItem>()

    }
}
