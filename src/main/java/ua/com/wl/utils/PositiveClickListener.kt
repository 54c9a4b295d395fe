package ua.com.wl.utils

import android.content.DialogInterface

/**
 * Makes the builder add the positive button; the input dialog sets the button's real click
 * handling once it is shown, so this one does nothing.
 */
class PositiveClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) = Unit
}
