package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment

/** The navigation state a screen's toolbar reads: where the screen's controller stands and its label. */
object AppModule {

    fun currentDestination(fragment: Fragment): NavDestination? =
        NavHostFragment.findNavController(fragment).currentDestination

    fun destinationLabel(destination: NavDestination): String? = destination.label?.toString()
}
