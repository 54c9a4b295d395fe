/*
 * Matches Booking entries by id, and counts an entry as unchanged only when it is equal and its
 * status also matches, even if equals ignores status.
 */
package ua.com.wl.utils

import androidx.recyclerview.widget.DiffUtil
import bookings.Booking

object BookingDiffCallback : DiffUtil.ItemCallback<Booking>() {

    override fun areContentsTheSame(oldItem: Booking, newItem: Booking): Boolean {
        return oldItem == newItem && oldItem.status == newItem.status
    }

    override fun areItemsTheSame(oldItem: Booking, newItem: Booking): Boolean {
        return oldItem.id == newItem.id
    }
}
