/*
 * Builds a callback that calls emitCartStatus for the shop; the success hook runs it at once.
 */
package ua.com.wl.dlp.domain.interactors.impl

internal fun CartInteractorImpl.decPreOrderEmitStatus(shopId: Int): (Unit) -> Unit = { emitCartStatus(shopId) }

internal fun CartInteractorImpl.onDecPreOrderCounterSuccess(shopId: Int) = decPreOrderEmitStatus(shopId)(Unit)
