/*
 * Conditions of a promotion: a date range stored in dates_range_lower and dates_range_upper
 * columns, and a receipt total kept as text.
 */
package criteria

import androidx.room.ColumnInfo
import androidx.room.Embedded
import com.google.gson.annotations.SerializedName

data class PromotionCriteria(
    @JvmField @SerializedName("dates_range") @Embedded(prefix = "dates_range_") val datesRange: DateRange?,
    @JvmField @SerializedName("receipt_total_price") @ColumnInfo(name = "receipt_total_price") val receiptTotalPrice: String?,
)

data class DateRange(
    @JvmField val lower: String?,
    @JvmField val upper: String?,
)
