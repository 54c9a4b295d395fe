/*
 * Hides the soft keyboard from whichever view is clicked.
 */
package ua.com.wl.presentation.screens.offers.search

import android.view.View
import ua.com.wl.core.extensions.widgets.hideKeyboard

class KeyboardHidingClickListener : View.OnClickListener {

    override fun onClick(view: View) {
        view.hideKeyboard()
    }
}
