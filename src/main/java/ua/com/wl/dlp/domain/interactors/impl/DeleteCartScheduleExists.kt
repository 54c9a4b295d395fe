/*
 * Returns a suspend lambda that checks, when invoked, whether a schedule is stored for the shop.
 */
package ua.com.wl.dlp.domain.interactors.impl

internal fun CartInteractorImpl.deleteCartScheduleExists(shopId: Int): suspend () -> Boolean = {
    database.shopDao().existsScheduleById(shopId)
}
