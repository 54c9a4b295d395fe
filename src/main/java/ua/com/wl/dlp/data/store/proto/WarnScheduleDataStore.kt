package ua.com.wl.dlp.data.store.proto

import android.content.Context
import java.time.LocalDate

/**
 * Remembers, per shop, the day its working-hours warning was last shown, so the warning shows at
 * most once a day for each shop.
 */
class WarnScheduleDataStore(context: Context) {

    private val preferences = context.getSharedPreferences("warn_schedule_data_store", Context.MODE_PRIVATE)

    /** True when the warning for [shopId] has not been shown today. */
    fun shouldWarn(shopId: Int): Boolean =
        preferences.getString(key(shopId), null) != LocalDate.now().toString()

    fun shouldShowSchedule(shopId: Int): Boolean = shouldWarn(shopId)

    /** Records that the warning for [shopId] was shown today. */
    fun markWarned(shopId: Int) {
        preferences.edit().putString(key(shopId), LocalDate.now().toString()).apply()
    }

    fun markScheduleShown(shopId: Int) = markWarned(shopId)

    fun markWarningShown(shopId: Int) = markWarned(shopId)

    private fun key(shopId: Int) = "warned_$shopId"
}
