package booking

import com.google.gson.annotations.SerializedName

/** A table reservation as sent to the server; field names follow the bookings columns. */
data class BookingRequest(
    @SerializedName("shop_id") val shopId: Int?,
    @SerializedName("datetime_from") val dateTime: String?,
    @SerializedName("is_single_table") val isSingleTable: Boolean?,
    @SerializedName("guests_count") val guestsCount: Int?,
    @SerializedName("child_guests_count") val childGuestsCount: Int?,
    @SerializedName("is_pre_order_exists") val isPreOrdered: Boolean?,
    @SerializedName("is_smoking_place_needs") val isSmoking: Boolean?,
    @SerializedName("comment") val comment: String?,
) {
    /** Filled field by field (see BookingRequestMapper), then turned into the request. */
    class Builder {
        var shopId: Int? = null
        var dateTime: String? = null
        var isSingleTable: Boolean? = null
        var guestsCount: Int? = null
        var childGuestsCount: Int? = null
        var isPreOrdered: Boolean? = null
        var isSmoking: Boolean? = null
        var comment: String? = null

        fun build() = BookingRequest(shopId, dateTime, isSingleTable, guestsCount, childGuestsCount, isPreOrdered, isSmoking, comment)
    }
}
