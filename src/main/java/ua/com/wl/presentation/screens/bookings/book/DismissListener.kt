package ua.com.wl.presentation.screens.bookings.book

import android.content.DialogInterface
import shops.Shop
import kotlin.jvm.internal.Ref

class DismissListener(
	val checkDismiss: Ref.BooleanRef,
	val dismissHandler: (String?) -> Unit,
	val holder: Shop
) : DialogInterface.OnDismissListener {

	override fun onDismiss(dialog: DialogInterface?) {
		// Only a close without confirmation reaches the handler. The guest count is null when the
		// shop has no booking params.
		if (checkDismiss.element) {
			dismissHandler.invoke(holder.bookingParams?.guestsCount)
		}
	}
}
