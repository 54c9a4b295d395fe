/*
 * Emits into the caller's flow every cart update observed for the given shop's id, or nothing at
 * all when no shop is set.
 */
package ua.com.wl.presentation.screens.cart.ordering

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import models.BookingInfo

/**
 * The cast is unchecked, so T must match the cart flow's element type.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> FlowCollector<T>.emitCartStatus(
    shop: BookingInfo?,
    viewModel: OrderingFragmentVM
) = emitAll(
    (when {
        shop != null -> viewModel.cartInteractor.observeCart(shop.id)
        else -> emptyFlow()
    }) as Flow<T>
)
