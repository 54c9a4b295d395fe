/*
 * Builds the booking's "date time" text by converting timeFrom to 24-hour form when the
 * configurator reports 12-hour format. When timeFrom is null, the time part reads "null".
 */
package ua.com.wl.dlp.data.db.entities.embedded.shop

import ua.com.wl.data.properties.Configurator
import ua.com.wl.utils.DateComparator

internal class BookingRequestDateTime(
    private val booking: BookingParams,
    private val configurator: Configurator
): () -> String {

    override fun invoke(): String {

        val date = booking.date
        val time = booking.timeFrom?.let { DateComparator.toTwentyFourHourTime(it, configurator.is12HourFormat) }

        return "$date $time"

    }

}
