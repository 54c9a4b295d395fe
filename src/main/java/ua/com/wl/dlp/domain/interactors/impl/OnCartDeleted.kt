/*
 * Hands the shop id of a deleted cart to emitCartStatus.
 */
package ua.com.wl.dlp.domain.interactors.impl

private fun CartInteractorImpl.onCartDeleted(shopId: Int) {
    emitCartStatus(shopId)
}

internal fun CartInteractorImpl.onDeleteCartResult(shopId: Int) = onCartDeleted(shopId)
