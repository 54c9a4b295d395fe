/*
 * Passes a dialog cancel, such as a back press or outside touch, to a lambda after casting the
 * dialog to AlertDialog.
 */
package ua.com.wl.utils

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

class DialogCancelListener(private val listener: (AlertDialog) -> Unit) :
    DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface?) {
        listener(dialog as AlertDialog)
    }
}
