package ua.com.wl.presentation.screens.bookings.book

import android.content.DialogInterface
import entities.Shop
import kotlin.jvm.internal.Ref

class DismissListener(
	val checkDismiss: Ref.BooleanRef,
	val dismissHandler: (Int?) -> Unit,
	val holder: Shop
) : DialogInterface.OnDismissListener {

	override fun onDismiss(dialog: DialogInterface?) {
		// Only a close without confirmation reaches the handler. The guest count is null when the
		// shop has no embedded shop.
		if (checkDismiss.element) {
			dismissHandler.invoke(holder.embeddedShop?.guests)
		}
	}
}
