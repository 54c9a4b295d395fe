/*
 * Emits into the caller's flow the pre-order offers observed for the given shop's id, or the empty
 * flow from FlowUtils when the shop is null.
 */
package ua.com.wl.presentation.screens.cart.ordering

import data.repository.ShopsInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import models.BookingInfo
import ua.com.wl.utils.FlowUtils

/**
 * The unchecked cast means the collector's T must be the offers flow's element type.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> FlowCollector<T>.emitShopOffers(
    shop: BookingInfo?,
    shopsInteractor: ShopsInteractor
) = emitAll(
    (when {
        shop != null -> shopsInteractor.observePreOrderOffers(shop.id)
        else -> FlowUtils.emptyFlow()
    }) as Flow<T>
)
