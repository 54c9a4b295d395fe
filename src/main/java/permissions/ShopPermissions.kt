package permissions

import androidx.room.ColumnInfo
import androidx.room.Embedded
import com.google.gson.annotations.SerializedName
import preorder.DeliveryPrice
import preorder.PreOrderDeliveryOptions
import preorder.PreOrderPaymentOptions
import preorder.WorkSchedule
import reservation.ReservationConfiguration
import reservation.ReservationWorkSchedule

/** What a shop offers (booking, pre-order ways and payment, schedules, rewards); stored with prefix permission_. */
data class ShopPermissions(
    @JvmField @SerializedName("cash_back") @ColumnInfo(name = "cash_back") val cashBack: Int?,
    @JvmField @SerializedName("is_booking_allowed") @ColumnInfo(name = "is_booking_allowed") val isBookingAllowed: Boolean?,
    @JvmField @SerializedName("is_pre_order_allowed") @ColumnInfo(name = "is_pre_order_allowed") val isPreOrderAllowed: Boolean?,
    @JvmField @SerializedName("is_delivery_allowed") @ColumnInfo(name = "is_delivery_allowed") val isDeliveryAllowed: Boolean?,
    @JvmField @SerializedName("is_takeaway_allowed") @ColumnInfo(name = "is_takeaway_allowed") val isTakeawayAllowed: Boolean?,
    @JvmField @SerializedName("is_in_place_allowed") @ColumnInfo(name = "is_in_place_allowed") val isInPlaceAllowed: Boolean?,
    @JvmField @SerializedName("is_online_payment_available") @ColumnInfo(name = "is_online_payment_available") val isOnlinePaymentAvailable: Boolean?,
    @JvmField @SerializedName("pre_order_payment_options") @Embedded(prefix = "pre_order_payment_options_") val paymentOptions: PreOrderPaymentOptions?,
    @JvmField @SerializedName("pre_order_delivery_options") @Embedded(prefix = "pre_order_delivery_options_") val preOrderDeliveryOptions: PreOrderDeliveryOptions?,
    @JvmField @SerializedName("pre_order_delivery_minimal_amount") @ColumnInfo(name = "pre_order_delivery_minimal_amount") val deliveryMinimalAmount: String?,
    @JvmField @SerializedName("pre_order_delivery_possible_prices") @ColumnInfo(name = "pre_order_delivery_possible_prices") val deliveryPossiblePrices: List<DeliveryPrice>?,
    @JvmField @SerializedName("pre_order_available_work_schedule") @ColumnInfo(name = "pre_order_available_work_schedule") val workSchedules: List<WorkSchedule>?,
    @JvmField @SerializedName("reservation_configuration") @Embedded(prefix = "reservation_configuration_") val reservationConfiguration: ReservationConfiguration?,
    @JvmField @SerializedName("reservation_work_schedule") @ColumnInfo(name = "reservation_work_schedule") val reservationWorkSchedules: List<ReservationWorkSchedule>?,
    @JvmField @SerializedName("reward_receipt") @ColumnInfo(name = "reward_receipt") val rewardReceipt: Boolean?,
    @JvmField @SerializedName("reward_regular") @ColumnInfo(name = "reward_regular") val rewardRegular: Boolean?,
    @JvmField @SerializedName("happy_hours") @ColumnInfo(name = "happy_hours") val happyHours: Boolean?,
)
