package routing

import androidx.navigation.NavController

/** Goes back to the start screen of the graph; false when already there. */
fun NavController.popToRoot(): Boolean = popBackStack(graph.startDestinationId, false)
