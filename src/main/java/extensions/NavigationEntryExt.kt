package extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import navigation.findNavController

/** The entry the fragment's nav controller is showing. */
val Fragment.currentBackStackEntry: NavBackStackEntry?
    get() = NavHostFragment.findNavController(this).currentBackStackEntry

/** The label of the entry's destination, for a toolbar title. */
val NavBackStackEntry.destinationLabel: String?
    get() = destination.label?.toString()

/** The fragment's nav controller while [destination] is the current destination, else null. */
fun Fragment.navControllerFor(@IdRes destination: Int): NavController? = findNavController(destination)

/** Focuses [view] and shows the keyboard for it. */
fun showKeyboard(context: Context, view: View) {
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    view.requestFocus()
    manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}
