/*
 * Opens the novelty offers destination with an action-only direction that carries no arguments. It
 * does nothing if no controller is found for the home destination.
 */
package ua.com.wl.presentation.screens.home

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import io.uployal.juicebar.R
import navigation.findNavController

internal class NoveltyClickListener(
    private val homeFragment: HomeFragment
) : suspend (View) -> Unit {
    override suspend fun invoke(view: View) {
        findNavController(
            homeFragment,
            R.id.homeFragment
        )?.navigate(
            ActionOnlyNavDirections(R.id.noveltyOffers)
        )
    }
}
