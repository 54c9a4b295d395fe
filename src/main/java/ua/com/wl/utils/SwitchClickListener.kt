/*
 * Holds an untyped lambda and casts it by mode. Mode 0 expects (AlertDialog) -> Unit, and any
 * other mode expects (Int, AlertDialog) -> Unit, so the caller must pair each mode with the
 * matching lambda type.
 */
package ua.com.wl.utils

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

class SwitchClickListener(private val listener: Function<*>?, private val mode: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            0 -> {
                val handler = listener as ((AlertDialog) -> Unit)?
                handler?.invoke(dialog as AlertDialog)
            }
            else -> {
                // listView exists only on list dialogs, so this branch suits the single-choice
                // dialog; checkedItemPosition is -1 when nothing is checked.
                val handler = listener as ((Int, AlertDialog) -> Unit)?
                handler?.invoke((dialog as AlertDialog).listView.checkedItemPosition, dialog)
            }
        }
    }
}
