/*
 * Value types embedded in offer rows: a novelty period as two bound texts, and the pre-order and
 * delivery permissions under matching JSON and column names.
 */
package offerinfo

import androidx.room.ColumnInfo
import com.google.gson.annotations.SerializedName

data class NoveltyDateRange(
    @JvmField val lower: String?,
    @JvmField val upper: String?,
)

data class OfferPermissions(
    @JvmField @SerializedName("is_pre_order_allowed") @ColumnInfo(name = "is_pre_order_allowed") val isPreOrderAllowed: Boolean?,
    @JvmField @SerializedName("is_delivery_allowed") @ColumnInfo(name = "is_delivery_allowed") val isDeliveryAllowed: Boolean?,
)
