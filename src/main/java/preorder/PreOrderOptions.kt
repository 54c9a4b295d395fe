package preorder

import androidx.room.ColumnInfo
import androidx.room.Embedded
import com.google.gson.annotations.SerializedName

/** Which payment ways one way of getting the order accepts. */
data class PaymentOptions(
    @JvmField @SerializedName("by_cash") @ColumnInfo(name = "by_cash") val byCash: Boolean?,
    @JvmField @SerializedName("by_card") @ColumnInfo(name = "by_card") val byCard: Boolean?,
    @JvmField @SerializedName("online") val online: Boolean?,
)

/** Payment ways for an order eaten in place, delivered or taken away. */
data class PreOrderPaymentOptions(
    @JvmField @SerializedName("option_in_place") @Embedded(prefix = "option_in_place_") val inPlace: PaymentOptions?,
    @JvmField @SerializedName("option_in_delivery") @Embedded(prefix = "option_in_delivery_") val inDelivery: PaymentOptions?,
    @JvmField @SerializedName("option_in_takeaway") @Embedded(prefix = "option_in_takeaway_") val inTakeaway: PaymentOptions?,
)

/** How long an order takes and how many days ahead it may be placed. */
data class TimeOptions(
    @JvmField @SerializedName("expected_readiness") @ColumnInfo(name = "expected_readiness") val expectedReadiness: Int?,
    @JvmField @SerializedName("days_ahead") @ColumnInfo(name = "days_ahead") val daysAhead: Int?,
)

/** Time options for an order in place ([common]), delivered or taken away. */
data class PreOrderDeliveryOptions(
    @JvmField @SerializedName("option_time_in_place") @Embedded(prefix = "option_time_in_place_") val common: TimeOptions?,
    @JvmField @SerializedName("option_time_in_delivery") @Embedded(prefix = "option_time_in_delivery_") val delivery: TimeOptions?,
    @JvmField @SerializedName("option_time_in_takeaway") @Embedded(prefix = "option_time_in_takeaway_") val takeaway: TimeOptions?,
)

/** A delivery price that applies to orders whose total falls in the range. */
data class DeliveryPrice(
    @JvmField @SerializedName("delivery_price") val deliveryPrice: String?,
    @JvmField @SerializedName("total_price_from") val totalPriceFrom: String?,
    @JvmField @SerializedName("total_price_until") val totalPriceUntil: String?,
)

/** Pre-order hours of one day: day numbers 0..6 are Monday..Sunday, 7 weekdays, 8 weekends. */
data class WorkSchedule(
    @JvmField @SerializedName("day_number") val dayNumber: Int,
    @JvmField @SerializedName("time_from") val timeFrom: String,
    @JvmField @SerializedName("time_until") val timeUntil: String,
)
