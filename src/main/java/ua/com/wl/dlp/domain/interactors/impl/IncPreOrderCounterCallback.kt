/*
 * Emits the shop's cart status after a pre-order counter increment succeeds, through a callback
 * that is built and invoked at once.
 */
package ua.com.wl.dlp.domain.interactors.impl

internal class IncPreOrderCounterCallback(val impl: CartInteractorImpl,
                                          val shopId: Int) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        impl.emitCartStatus(shopId)
    }
}

internal fun CartInteractorImpl.onIncPreOrderCounterSuccess(shopId: Int) = IncPreOrderCounterCallback(this, shopId)(Unit)
