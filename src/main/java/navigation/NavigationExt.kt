package navigation

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment

/**
 * The fragment's nav controller while [destination] is the current destination, else null, so
 * that a second tap can't navigate twice from the same screen.
 */
fun Fragment.findNavController(@IdRes destination: Int): NavController? =
    NavHostFragment.findNavController(this).takeIf { it.currentDestination?.id == destination }

/** [Fragment.findNavController] for callers that pass the fragment. */
@JvmName("findNavControllerOf")
fun findNavController(fragment: Fragment, @IdRes destination: Int): NavController? =
    fragment.findNavController(destination)

fun Fragment.findNavControllerSafely(@IdRes destination: Int): NavController? = findNavController(destination)

fun Fragment.findNavControllerById(@IdRes destination: Int): NavController? = findNavController(destination)

fun Fragment.findNavControllerOrNull(@IdRes destination: Int): NavController? = findNavController(destination)

fun Fragment.navController(@IdRes destination: Int): NavController? = findNavController(destination)

/** The fragment's nav controller, whatever the current destination. */
fun Fragment.navController(): NavController = NavHostFragment.findNavController(this)

fun Fragment.navControllerAt(@IdRes destination: Int): NavController? = findNavController(destination)

fun Fragment.safeNavController(@IdRes destination: Int): NavController? = findNavController(destination)

/** Pops the back stack; false when there was nothing to pop. */
fun NavController.popBackStackSafely(): Boolean = popBackStack()

fun NavController.safeNavigateUp(): Boolean = navigateUp()

/** The destination the fragment's nav controller is showing. */
fun Fragment.currentDestination(): NavDestination? = NavHostFragment.findNavController(this).currentDestination

fun Fragment.currentNavDestination(): NavDestination? = currentDestination()

/** The destination's label as text, for a toolbar title. */
fun NavDestination.labelString(): String? = label?.toString()

fun NavDestination.destinationLabel(): String? = labelString()

fun NavDestination.displayTitle(): String? = labelString()

fun NavDestination.labelText(): String? = labelString()

fun NavDestination.titleText(): String? = labelString()

@JvmName("destinationLabelOf")
fun destinationLabel(destination: NavDestination): String? = destination.labelString()

/** A result the next screen left for this one under [key] (see [clearNavigationResult]). */
fun <T> Fragment.getNavigationResultLiveData(key: String): MutableLiveData<T>? =
    NavHostFragment.findNavController(this).currentBackStackEntry?.savedStateHandle?.getLiveData(key)

/** Drops the result under [key], so it is not handled again. */
fun Fragment.clearNavigationResult(key: String) {
    NavHostFragment.findNavController(this).currentBackStackEntry?.savedStateHandle?.remove<Any>(key)
}

fun Fragment.removeNavigationResult(key: String) = clearNavigationResult(key)
