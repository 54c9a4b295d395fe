/*
 * Actions a booking form sends: field updates that carry the new value (guest count as a nullable
 * String, child count as an Int), commands to book, confirm or reset, and value-less objects for
 * the date, child-guest and smoking fields.
 */
package ua.com.wl.presentation.screens.bookings.book

sealed class BookingFormAction {
	/**
	 * Carries the date and start time together in one action, unlike Date and TimeFrom.
	 */
	data class DateAndTimeFrom(val date: String, val time: String) : BookingFormAction()
	data class GuestsCount(val count: String?) : BookingFormAction()
	data class ChildGuestsCount(val count: Int) : BookingFormAction()
	data class Date(val date: String?) : BookingFormAction()
	data class TimeFrom(val time: String?) : BookingFormAction()
	data class TimeUntil(val time: String?) : BookingFormAction()
	data class SmokingPlace(val isNeeds: Boolean) : BookingFormAction()
	data class Comment(val comment: String?) : BookingFormAction()
	object Book : BookingFormAction()
	object Confirm : BookingFormAction()
	object Reset : BookingFormAction()
	/** Clears the stored booking form. */
	object DateEmpty : BookingFormAction()
	/** Resets every field to its default. */
	object ChildGuestsEmpty : BookingFormAction()
	/** Sends the booking. */
	object SmokingPlaceEmpty : BookingFormAction()
}
