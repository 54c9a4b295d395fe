/*
 * A callback taking a date string and a time string, which it forwards to the view model's event
 * channel as a single DateTime input.
 */
package ua.com.wl.presentation.screens.cart.ordering

import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

class DateTimeCallback(private val fragment: OrderingFragment) :
    Function2<String, String, Unit> {

    override fun invoke(date: String, time: String) {
        // The send runs in the fragment's lifecycle scope, so it does not run once that scope is
        // cancelled.
        fragment.lifecycleScope.launch {
            fragment.viewModel?.eventChannel?.trySendBlocking(PreOrderInput.DateTime(date, time))
        }
    }
}
