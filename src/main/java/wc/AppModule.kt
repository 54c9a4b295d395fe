package wc

import android.os.Bundle
import androidx.navigation.NavController

/** Navigation steps of the push and deep-link routing. */
object AppModule {

    /** Navigates through [destinations] (destination or action ids) in order, each with [args]. */
    fun navigate(controller: NavController, destinations: List<Int>, args: Bundle?) {
        destinations.forEach { controller.navigate(it, args) }
    }

    /** Goes back to the start screen of the controller's graph. */
    fun openRoot(controller: NavController) {
        controller.popBackStack(controller.graph.startDestinationId, false)
    }
}
