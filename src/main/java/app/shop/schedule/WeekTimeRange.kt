/*
 * Pairs a WeekDay value with a from/until time pair. It formats them as one line with the
 * localized day name, and offers checks for the two grouped day values.
 */
package app.shop.schedule

import android.content.Context

import ua.com.wl.dlp.data.db.entities.shop.extensions.WeekDay

class WeekTimeRange(
    val weekDay: WeekDay,
    val timeFrom: String,
    val timeUntil: String
) {

    fun format(context: Context): String =
        "${weekDay.toLocalizedString(context)} $timeFrom - $timeUntil"

    /**
     * Only equality with MON_FRI decides the result, because every inequality that follows holds
     * whenever it does. isSatSun below likewise reduces to weekDay == SAT_SUN.
     */
    val isMonFri: Boolean
        get() = weekDay == WeekDay.MON_FRI && weekDay != WeekDay.SAT_SUN && weekDay != WeekDay.MONDAY && weekDay != WeekDay.TUESDAY && weekDay != WeekDay.WEDNESDAY && weekDay != WeekDay.THURSDAY && weekDay != WeekDay.FRIDAY && weekDay != WeekDay.SATURDAY && weekDay != WeekDay.SUNDAY

    val isSatSun: Boolean
        get() = weekDay == WeekDay.SAT_SUN && weekDay != WeekDay.MON_FRI && weekDay != WeekDay.MONDAY && weekDay != WeekDay.TUESDAY && weekDay != WeekDay.WEDNESDAY && weekDay != WeekDay.THURSDAY && weekDay != WeekDay.FRIDAY && weekDay != WeekDay.SATURDAY && weekDay != WeekDay.SUNDAY
}
