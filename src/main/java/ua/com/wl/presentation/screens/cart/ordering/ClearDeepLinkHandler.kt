/*
 * Drops the "data_string" extra from the host activity's intent, then sends
 * PreOrderInput.Unspecified to the view model's event channel.
 */
package ua.com.wl.presentation.screens.cart.ordering

import android.view.View

internal class ClearDeepLinkHandler(private val fragment: OrderingFragment) : suspend (View) -> Unit {
    override suspend fun invoke(v: View) {
        fragment.activity?.intent?.removeExtra("data_string")
        fragment.viewModel?.eventChannel?.trySend(PreOrderInput.Unspecified)
    }
}
