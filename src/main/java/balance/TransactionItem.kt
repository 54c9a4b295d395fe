package balance

import com.google.gson.annotations.SerializedName
import transactions.TransactionDetails
import ua.com.wl.dlp.data.api.responses.embedded.history.transactions.types.AccountingTypeEnum

/** One line of the balance history: what happened and by how much the balance moved. */
class TransactionItem(
    @SerializedName("id") val id: Int,
    @SerializedName("accounting_type") val accountingType: AccountingTypeEnum?,
    @SerializedName("detail") val detail: TransactionDetails?,
    @SerializedName("created_at") val date: String?
) {
    /** When it happened. */
    fun date(): String? = date
}
