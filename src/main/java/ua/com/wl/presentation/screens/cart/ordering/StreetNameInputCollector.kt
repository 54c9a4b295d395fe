/*
 * Feeds text changes of the fragment's street field into a StreetNameCollector, suspending the
 * calling coroutine while collecting; does nothing without a binding or street field.
 */
package ua.com.wl.presentation.screens.cart.ordering

import kotlinx.coroutines.CoroutineScope
import ua.com.wl.core.extensions.widgets.textChanges

internal class StreetNameInputCollector(private val fragment: OrderingFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val binding = fragment.binding ?: return
        binding.streetEditText?.textChanges()?.collect(StreetNameCollector(fragment))
    }
}
