/*
 * Answers shop existence by asking the shop DAO whether a schedule exists for that id.
 */
package ua.com.wl.dlp.domain.interactors.impl

suspend fun CartInteractorImpl.preOrderShopExists(shopId: Int): Boolean = database
    .shopDao()
    .existsScheduleById(shopId)
