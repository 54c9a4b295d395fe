/*
 * Wraps a guest-count callback so that each selection first vibrates briefly and then forwards the
 * value unchanged.
 */
package ua.com.wl.presentation.screens.bookings.book

import android.app.Activity
import ua.com.wl.data.system.HapticFeedback

class GuestItemHandler(val context: Activity, val guestItemHandler: ((String) -> Unit)) : (String) -> Unit {

	override fun invoke(it: String) {
		HapticFeedback.vibrate(context, 20L)
		guestItemHandler.invoke(it)
	}
}
