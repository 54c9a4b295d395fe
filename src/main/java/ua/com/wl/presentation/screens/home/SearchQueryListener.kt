/*
 * Searches offers for each query in lifecycleScope, then navigates to the book destination.
 */
package ua.com.wl.presentation.screens.home

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import io.uployal.juicebar.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import navigation.findNavController
import ua.com.wl.core.extensions.lifecycle.runOnLifecycle

internal class SearchQueryListener(
    private val homeFragment: HomeFragment
) : (String) -> Unit {
    override fun invoke(query: String) {
        // Cancelling the previous search first means only the newest query navigates. The old
        // job's completion handler receives a CancellationException and returns early.
        homeFragment.searchJob?.cancel()
        homeFragment.searchJob = homeFragment.lifecycleScope.launch {
            homeFragment.homeViewModel?.processOfferSearch(query)
        }
        // Both normal completion and a failure of processOfferSearch go on to navigation; only
        // cancellation is skipped.
        homeFragment.searchJob?.invokeOnCompletion { cause ->
            if (cause is CancellationException) return@invokeOnCompletion
            val fragment = homeFragment
            runOnLifecycle({
                findNavController(
                    homeFragment,
                    R.id.homeFragment
                )?.navigate(R.id.book, Bundle())
            }, fragment)
        }
    }
}
