package extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Hides the keyboard when [view] is taking its input, otherwise focuses [view] and shows it. */
fun toggleKeyboard(context: Context, view: View) {
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    if (view.hasFocus() && manager.isActive(view)) {
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    } else {
        view.requestFocus()
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
