/*
 * Cleans each emitted value with cleanText and forwards it as PreOrderInput.HouseNumber; every
 * value must be a String, or the cast throws.
 */
package ua.com.wl.presentation.screens.cart.ordering

import textutils.cleanText
import kotlinx.coroutines.flow.FlowCollector

internal class HouseNumberCollector(private val fragment: OrderingFragment) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        fragment.viewModel?.eventChannel?.trySend(PreOrderInput.HouseNumber(cleanText(value as String)))
    }
}
