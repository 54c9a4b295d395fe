/*
 * Names the schedule's day numbers, 0–6 for Monday through Sunday and 7 and 8 for the weekday and
 * weekend groups, each with a short localized label from string resources.
 */
package ua.com.wl.dlp.data.db.entities.shop.extensions

import android.content.Context
import io.uployal.juicebar.R

enum class WeekDay(val number: Int) {
    MONDAY(0),
    TUESDAY(1),
    WEDNESDAY(2),
    THURSDAY(3),
    FRIDAY(4),
    SATURDAY(5),
    SUNDAY(6),

    /**
     * Group entries that stand in for any weekday or weekend day lacking its own entry.
     */
    MON_FRI(7),
    SAT_SUN(8);

    fun toLocalizedString(context: Context) = with(context) {
        when (this@WeekDay) {
            MONDAY -> getString(R.string.MON)
            TUESDAY -> getString(R.string.TUE)
            WEDNESDAY -> getString(R.string.WED)
            THURSDAY -> getString(R.string.THU)
            FRIDAY -> getString(R.string.FRI)
            SATURDAY -> getString(R.string.SAT)
            SUNDAY -> getString(R.string.SUN)
            MON_FRI -> getString(R.string.MON_FRI)
            SAT_SUN -> getString(R.string.SAT_SUN)
        }
    }

    companion object
}
