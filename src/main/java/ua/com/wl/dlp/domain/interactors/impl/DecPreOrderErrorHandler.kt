/*
 * Calls emitCartStatus only when the cause's message is ENTITY_IS_NOT_EXISTS_ANYMORE; other
 * throwables, including those without a cause, are ignored.
 */
package ua.com.wl.dlp.domain.interactors.impl

internal fun CartInteractorImpl.decPreOrderErrorHandler(shopId: Int): (Throwable) -> Unit = {
    if (it.cause?.message == "ENTITY_IS_NOT_EXISTS_ANYMORE")
        emitCartStatus(shopId)
}
