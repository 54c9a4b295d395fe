package balance

import com.google.gson.annotations.SerializedName

/** One line of the balance history: what happened and by how much the balance moved. */
class TransactionItem(
    @SerializedName("id") val id: Int,
    @SerializedName("type") val type: String?,
    @SerializedName("accounting_type") val accountingType: String?,
    @SerializedName("amount") val amount: String?,
    @SerializedName("detail") val detail: String?,
    @SerializedName("created_at") val createdAt: String?
) {
    /** When it happened. */
    fun date(): String? = createdAt
}
