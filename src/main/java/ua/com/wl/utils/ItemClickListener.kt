/*
 * Passes a single-choice item tap to an optional lambda, along with the AlertDialog and the tapped
 * index from which.
 */
package ua.com.wl.utils

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

class ItemClickListener(private val listener: ((AlertDialog, Int) -> Unit)?) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (listener != null) {
            listener.invoke(dialog as AlertDialog, which)
        }
    }
}
