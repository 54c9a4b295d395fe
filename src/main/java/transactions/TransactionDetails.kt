package transactions

import com.google.gson.annotations.SerializedName
import ua.com.wl.dlp.data.api.responses.embedded.history.transactions.types.OperationTypeEnum

/**
 * What one balance operation was: its type and amount, and the rank, partner shop, donation,
 * offer, article or order it came from, as far as the type has one.
 */
class TransactionDetails(
    @SerializedName("operation_type") val operationType: OperationTypeEnum?,
    @SerializedName("amount") val amount: String?,
    @SerializedName("rank") val rank: Named?,
    @SerializedName("partner") val partner: Named?,
    @SerializedName("donation") val donation: Named?,
    @SerializedName("offer") val offer: Named?,
    @SerializedName("article") val article: Article?,
    @SerializedName("order") val order: Order?,
    /** The money-to-bonus rate of a cash change. */
    @SerializedName("rate") val rate: Double,
    @SerializedName("description") val description: String?
) {
    /** A rank, shop, charity or offer, by id and name. */
    class Named(
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String?
    )

    class Article(
        @SerializedName("id") val id: Int,
        @SerializedName("title") val title: String?
    )

    class Order(
        @SerializedName("id") val id: Int,
        @SerializedName("order_number") val orderNumber: String?
    )
}
