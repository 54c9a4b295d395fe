package ua.com.wl.dlp.domain.interactors.impl

/**
 * The shop's pre-order params are cleared before it is stored again; a shop no longer stored is skipped.
 */
internal fun CartInteractorImpl.deleteCartInsertShop(shopId: Int): suspend () -> Unit = {
    val shopDao = database.shopDao()
    val schedule = executeQuery { database.shopDao().getScheduleById(shopId) }
    if (schedule != null) {
        schedule.setPreOrderParams(null)
        shopDao.insertSchedule(schedule)
    }
}
