package ua.com.wl.dlp.data.db.entities.embedded.shop

import booking.BookingRequest
import ua.com.wl.data.properties.Configurator

fun BookingParams.toBookingRequest(restaurantId: Int, configurator: Configurator): BookingRequest {
    val builder = BookingRequest.Builder()
    this.buildBookingRequest(restaurantId, configurator, builder)
    // Arguments are positional, so their order must match the BookingRequest constructor exactly.
    return BookingRequest(
        builder.shopId,
        builder.date,
        builder.timeFrom,
        builder.timeUntil,
        builder.isSingleTable,
        builder.guestsCount,
        builder.childGuestsCount,
        builder.comment
    )
}
