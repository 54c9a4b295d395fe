package ua.com.wl.dlp.domain.interactors.impl

import g6.a_2

/**
 * The schedule goes through a_2.R0 before insertion; the block yields insertSchedule's Int.
 */
internal fun CartInteractorImpl.deleteCartInsertShop(shopId: Int): suspend () -> Int = {
    val shopDao = database.shopDao()
    val schedule = executeQuery { database.shopDao().getScheduleById(shopId) }
    a_2.R0(schedule, null)
    shopDao.insertSchedule(schedule)
}
