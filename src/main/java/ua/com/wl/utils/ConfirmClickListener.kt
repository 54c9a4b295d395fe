/*
 * Turns an optional AlertDialog lambda into a negative-button handler. Both branches of mode make
 * the same call, so every mode invokes the lambda the same way, and a null lambda runs nothing.
 */
package ua.com.wl.utils

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

class ConfirmClickListener(private val listener: ((AlertDialog) -> Unit)?, private val mode: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            0 -> {
                if (listener != null) {
                    listener.invoke(dialog as AlertDialog)
                }
            }
            else -> {
                if (listener != null) {
                    listener.invoke(dialog as AlertDialog)
                }
            }
        }
    }
}
