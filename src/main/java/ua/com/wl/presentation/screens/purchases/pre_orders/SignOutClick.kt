/*
 * On click, launches a coroutine in the fragment's lifecycle scope that runs the view model's
 * signOut on the IO dispatcher.
 */
package ua.com.wl.presentation.screens.purchases.pre_orders

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ua.com.wl.utils.AppDispatchers

private val signOutClick: suspend PreOrdersFragment.(View) -> Unit = {
    lifecycleScope.launch {
        viewModel?.run {
            withContext(AppDispatchers.io) { signOut() }
        }
    }
}
