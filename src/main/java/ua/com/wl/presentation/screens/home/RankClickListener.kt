package ua.com.wl.presentation.screens.home

import android.os.Bundle
import android.view.View
import io.uployal.juicebar.R
import kotlinx.coroutines.launch
import navigation.findNavController
import ua.com.wl.core.extensions.lifecycle.fragmentScope

internal class RankClickListener(
    private val homeFragment: HomeFragment
) : suspend (View) -> Unit {
    override suspend fun invoke(view: View) {
        homeFragment.fragmentScope().launch {
            val userRank = homeFragment.viewModel?.consumerInteractor?.getRank()?.dataOrNull()
            // A null rank, from getRank or from a missing view model, stops the animation instead
            // of opening the ranks screen.
            if (userRank == null)
                homeFragment.binding?.animationView?.cancelAnimation()
            else
                findNavController(
                    homeFragment,
                    R.id.homeFragment
                )?.navigate(R.id.ranks, Bundle().apply { putInt("current_rank", -1) })
        }
    }

}
