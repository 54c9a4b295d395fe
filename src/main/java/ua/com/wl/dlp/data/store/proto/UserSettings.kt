package ua.com.wl.dlp.data.store.proto

import business.BusinessInfo

/**
 * The features the screens show for this user, read from what the server tells about the business.
 */
class UserSettings(
    @JvmField val couponsEnabled: Boolean = true,
    private val promotionsEnabled: Boolean = true,
    private val scheduleWarningEnabled: Boolean = false
) {

    fun isPromotionsEnabled(): Boolean = promotionsEnabled

    /** Whether adding an offer warns once about the shop's work schedule. */
    fun isScheduleWarningEnabled(): Boolean = scheduleWarningEnabled

    companion object {
        fun of(info: BusinessInfo?): UserSettings =
            UserSettings(scheduleWarningEnabled = info?.shouldWarnSchedule() ?: false)
    }
}
