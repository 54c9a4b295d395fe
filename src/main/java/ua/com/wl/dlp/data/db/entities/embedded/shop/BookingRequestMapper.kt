/*
 * Fills a BookingRequest.Builder in place from a shop id and BookingParams. Each builder field
 * comes from its own single-purpose function object, which is created and invoked straight away.
 * The configurator is used only for the date-time conversion.
 */
package ua.com.wl.dlp.data.db.entities.embedded.shop

import booking.BookingRequest
import ua.com.wl.data.properties.Configurator

internal class BookingRequestMapper(
    private val shopId: Int,
    private val booking: BookingParams,
    private val configurator: Configurator
): (BookingRequest.Builder) -> Unit {
    override fun invoke(builder: BookingRequest.Builder) {

        builder.shopId         =       BookingRequestShopId(shopId)()
        builder.dateTime       =       BookingRequestDateTime(booking, configurator)()
        // requireNotNull throws IllegalArgumentException when isSingleTable is null. In that case
        // the shop id and date time are already set on the builder, and none of the later fields
        // are.
        builder.isSingleTable  =       BookingRequestSingleTable(booking)()
        builder.guestsCount =           BookingRequestGuestsCount(booking)()
        builder.childGuestsCount = BookingRequestChildGuestsCount(booking)()
        builder.isPreOrdered =         BookingRequestPreOrdered(booking)()
        builder.isSmoking =               BookingRequestSmoking(booking)()
        builder.comment =                   BookingRequestComment(booking)()

    }
}
