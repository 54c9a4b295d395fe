/*
 * Runs the view model's signOut in a coroutine tied to the fragment's lifecycle; a null viewModel
 * skips it.
 */
package ua.com.wl.presentation.screens.purchases.orders

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal fun OrdersFragment.attachListeners2(root: View) {
    lifecycleScope.launch {
        viewModel?.signOut()
    }
}
