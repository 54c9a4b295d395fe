package navigation

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * The fragment's nav controller while [destination] is the current destination, else null, so
 * that a second tap can't navigate twice from the same screen.
 */
fun Fragment.findNavController(@IdRes destination: Int): NavController? =
    NavHostFragment.findNavController(this).takeIf { it.currentDestination?.id == destination }
