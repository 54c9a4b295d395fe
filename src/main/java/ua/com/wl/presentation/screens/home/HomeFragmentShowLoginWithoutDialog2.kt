package ua.com.wl.presentation.screens.home

import androidx.appcompat.app.i_2
import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

// Dialog callback: starts the login coroutine in the fragment's lifecycle scope.
internal class HomeFragmentShowLoginWithoutDialog2(
    private val fragment: HomeFragment
) : Lambda<Unit>(1), (i_2) -> Unit {

    override fun invoke(dialog: i_2) {
        // The launched coroutine belongs to the fragment's lifecycle, so it is cancelled once that
        // lifecycle is destroyed.
        fragment.lifecycleScope.launch(block = HomeFragmentShowLoginWithoutDialog21(fragment, null))
    }
}
