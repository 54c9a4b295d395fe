/*
 * Turns an optional lambda that takes the AlertDialog into a button click handler; a null lambda
 * makes the click run no callback.
 */
package ua.com.wl.utils

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

class ActionClickListener(private val listener: ((AlertDialog) -> Unit)?) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (listener != null) {
            listener.invoke(dialog as AlertDialog)
        }
    }
}
