/*
 * Publishes one cart status to cartEvents: a fixed empty status when no shop is given, otherwise
 * one loaded inside a database transaction.
 */
package ua.com.wl.dlp.domain.interactors.impl

import androidx.room.withTransaction
import status.CartStatus

private suspend fun CartInteractorImpl.emitCartStatusBody(shopId: Int?) {
    val cartStatus = when (shopId) {
        // No shop: empty status with shop id -1
        null -> CartStatus(0f, -1, 0)
        else -> database.withTransaction { loadCartStatus(shopId) }
    }
    cartEvents.emit(cartStatus)
}

internal suspend fun CartInteractorImpl.collectCartStatus(shopId: Int?) = emitCartStatusBody(shopId)
