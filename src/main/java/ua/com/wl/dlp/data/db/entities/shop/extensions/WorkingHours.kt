/*
 * Models a shop's opening hours as either round-the-clock or a list of weekly time ranges, and
 * renders that list as text with one formatted range per line.
 */
package ua.com.wl.dlp.data.db.entities.shop.extensions

import android.content.Context
import app.shop.schedule.WeekTimeRange

sealed class WorkingHours {

    object RoundTheClock : WorkingHours()

    class Schedule(val workingDays: List<WeekTimeRange>) : WorkingHours() {

        fun describe(context: Context): String {
            // An empty list throws IllegalStateException, because no ranges should be expressed as
            // RoundTheClock.
            check(workingDays.isNotEmpty()) {
                "Working days could not be empty, 'cause it's means that " +
                        "shop is working round-the-clock."
            }

            val builder = StringBuilder()

            workingDays.forEachIndexed { i, weekTimeRange ->
                builder.append(weekTimeRange.format(context))
                // Skipping the separator after the last range means two ranges give "A\nB" with no
                // trailing newline.
                if (i != workingDays.lastIndex) builder.append("\n")
            }

            return builder.toString()
        }

    }

}
