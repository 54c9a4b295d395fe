/*
 * Binds paged bookings into list rows that show each booking's start time in the 12- or 24-hour
 * pattern chosen by Configurator. A click on a row passes that row's Booking to
 * onItemClickHandler.
 */
package ua.com.wl.presentation.screens.bookings

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import databinding.ItemBookingBinding
import extensions.inflate
import io.uployal.juicebar.R
import javax.inject.Inject
import bookings.Booking
import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.data.properties.Configurator
import ua.com.wl.presentation.views.adapters.PagingBindingAdapter
import ua.com.wl.utils.BookingDiffCallback
import ua.com.wl.utils.DateFormatter
import holders.BaseViewHolder

class BookingsAdapter @Inject constructor(val configurator: Configurator) : PagingBindingAdapter<Booking, BookingsAdapter.BookingItemViewHolder>(BookingDiffCallback) {


    /**
     * Read when a click happens, so it can be set or replaced after rows are bound; while it is
     * null, clicks do nothing.
     */
    var onItemClickHandler: ((Booking) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookingItemViewHolder =
        BookingItemViewHolder(parent.inflate(R.layout.item_booking), configurator)

    /**
     * Inner so that its click listener can reach the adapter's onItemClickHandler.
     */
    inner class BookingItemViewHolder(view: View, val configurator: Configurator) : BaseViewHolder<ItemBookingBinding, Booking>(view) {

        override fun onSafeBind(item: Booking) {
            val booking = item as Booking

            // Example: a start of 19:30 shows as "07:30 PM" with the 12-hour setting and as
            // "19:30" otherwise.
            val timeFormatPattern = if (configurator.is12HourFormat) "hh:mm a" else "HH:mm"

            val tvTime = (binding as ItemBookingBinding).tvTime
            tvTime.text = DateFormatter.formatWithPattern(timeFormatPattern, booking.datetimeFrom, false)

            itemView.clicks(lfOwnerScope = lifecycleScope) {
                onItemClickHandler?.invoke(booking)
            }
        }
    }
}
