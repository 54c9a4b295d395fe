/*
 * Converts booking params into a BookingRequest for a given restaurant, by letting a mapper fill a
 * builder.
 */
package ua.com.wl.dlp.data.db.entities.embedded.shop

import booking.BookingRequest
import ua.com.wl.data.properties.Configurator

fun BookingParams.toBookingRequest(restaurantId: Int, configurator: Configurator): BookingRequest {
    val builder = BookingRequest.Builder()
    // The mapper is invoked as a function on the builder, and the request is built from the
    // builder's fields, so this call must come first.
    BookingRequestMapper(restaurantId, this, configurator)(builder)
    // The arguments are positional, so their order must match the BookingRequest constructor.
    return BookingRequest(
        builder.shopId,
        builder.dateTime,
        builder.isSingleTable,
        builder.guestsCount,
        builder.childGuestsCount,
        builder.isPreOrdered,
        builder.isSmoking,
        builder.comment
    )
}
