package reservation

import androidx.room.ColumnInfo
import com.google.gson.annotations.SerializedName

/** Limits of a table booking at the shop. */
data class ReservationConfiguration(
    @JvmField @SerializedName("min_guests_count") @ColumnInfo(name = "min_guests_count") val minGuestsCount: Int?,
    @JvmField @SerializedName("max_guests_count") @ColumnInfo(name = "max_guests_count") val maxGuestsCount: Int?,
    @JvmField @SerializedName("min_reservation_time") @ColumnInfo(name = "min_reservation_time") val minReservationTime: Int?,
    @JvmField @SerializedName("fully_reserved") @ColumnInfo(name = "fully_reserved") val fullyReserved: Boolean?,
)

/** Booking hours of one day, numbered as in the pre-order schedule. */
data class ReservationWorkSchedule(
    @JvmField @SerializedName("day_number") val dayNumber: Int,
    @JvmField @SerializedName("time_from") val timeFrom: String?,
    @JvmField @SerializedName("time_until") val timeUntil: String?,
)
