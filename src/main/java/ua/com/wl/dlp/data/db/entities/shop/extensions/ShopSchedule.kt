/*
 * Turns a shop's weekly work schedule into the dated slots of its pre-order calendar and into an
 * open-now status, and formats the schedule as text. Schedule entries carry a day number: 0–6 for
 * Monday through Sunday, 7 for a Monday–Friday group and 8 for a Saturday–Sunday group, and a
 * day's own entry is preferred over its group. buildDaySlots walks forward from now one day at a
 * time and skips closed days. getDeliveryTimeRange takes the first of those slots to pick the
 * earliest time. getStatusForWeekDay is reached through getCurrentWorkingHours or getStatusForDate
 * and checks a time against that day's ranges.
 */
package ua.com.wl.dlp.data.db.entities.shop.extensions

import android.content.Context
import app.shop.schedule.OrderingDate
import app.shop.schedule.WeekTimeRange
import io.uployal.juicebar.R
import java.util.Calendar
import java.util.Date
import lists.replaceAt
import preorder.WorkSchedule
import shops.Shop
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType
import ua.com.wl.utils.DateComparator

/**
 * Adding this to epoch millis always advances exactly 24 hours, so across a daylight-saving change
 * the clock time of each later date shifts by the offset.
 */
private const val MILLIS_IN_DAY = 86_400_000L

/**
 * Builds the ordering day slots of the shop's pre-order calendar.
 */
fun Shop.buildDaySlots(isForSection: Boolean): List<OrderingDate> {
    val workingHours: List<WorkSchedule>? = permissions?.workSchedules

    var daySlots: List<OrderingDate> =
        if (workingHours.isNullOrEmpty()) emptyList()
        else {
            val daysAhead = this.getPreOrderDaysAhead()
            val calendarSlots = mutableListOf<OrderingDate>()
            val now = Calendar.getInstance().timeInMillis
            val tomorrow = now + MILLIS_IN_DAY
            val afterTomorrow = tomorrow + MILLIS_IN_DAY
            // Without a days-ahead option, three slots are collected and then cut by the trimming
            // below; with daysAhead = 5 the loop collects six open days, starting with today if it
            // is still open.
            val length = if (daysAhead != null) daysAhead + 1 else 3
            var date = now

            while (true) {
                if (calendarSlots.size == length) break

                val todayWeekDayNumber = workingHours.map { it.dayNumber }
                val calendar = Calendar.getInstance().apply { time = Date(date) }
                // Converts Calendar's Sunday-first constants to the schedule's Monday-first
                // numbering, so a Sunday becomes 6.
                var currentWeekDayNumber = when (calendar.get(Calendar.DAY_OF_WEEK)) {
                    Calendar.MONDAY -> 0
                    Calendar.TUESDAY -> 1
                    Calendar.WEDNESDAY -> 2
                    Calendar.THURSDAY -> 3
                    Calendar.FRIDAY -> 4
                    Calendar.SATURDAY -> 5
                    Calendar.SUNDAY -> 6
                    else -> -1
                }
                // A day counts as closed unless its own number is listed; the two checks below
                // reopen it when the matching group entry 7 or 8 exists.
                var isDayOff = todayWeekDayNumber.contains(currentWeekDayNumber).not()

                // a weekday is covered by the MON_FRI entry
                if (isDayOff
                    && currentWeekDayNumber in 0..4
                    && todayWeekDayNumber.contains(7)
                ) {
                    isDayOff = false
                }
                // a weekend day is covered by the SAT_SUN entry
                if (isDayOff
                    && currentWeekDayNumber in 5..6
                    && todayWeekDayNumber.contains(8)
                ) {
                    isDayOff = false
                }

                // Picks the entry that supplies the hours: the day's own number when it is listed,
                // otherwise its group number. For example, a Wednesday (2) with only entry 7 reads
                // the hours of entry 7.
                currentWeekDayNumber =
                    when {
                        todayWeekDayNumber != null && todayWeekDayNumber.contains(
                            currentWeekDayNumber
                        ) -> currentWeekDayNumber
                        currentWeekDayNumber in 0..4 -> 7
                        else -> 8
                    }
                // This closing time is compared with the current clock time as a string. Today is
                // kept only while its closing time is still ahead, and a missing closing time
                // drops today.
                val seanceTimeUntil = workingHours.find {
                    it.dayNumber == currentWeekDayNumber
                }?.timeUntil


                // skip days off and today when its working time is already over
                if (isDayOff ||
                    (date == now && (seanceTimeUntil != null && seanceTimeUntil > DateComparator.formatClockTime(Date())).not())
                ) {
                    // Skipped days do not count toward the length, so the loop keeps going until
                    // enough open days are found.
                    date += MILLIS_IN_DAY
                    continue
                }

                val seance = workingHours.find { it.dayNumber == currentWeekDayNumber }
                val serverFormatDate = DateComparator.formatIsoDate(Date(date))
                val localizedDate = DateComparator.formatWeekdayDayMonth(Date(date), isForSection)
                // Only the first five characters of each time are kept, e.g. "09:00:00" becomes
                // "09:00".
                val timeFrom = seance?.timeFrom?.substring(0, 5)
                val timeUntil = seance?.timeUntil?.substring(0, 5)
                // Only the first three calendar days get a label. date starts at now and grows in
                // exact MILLIS_IN_DAY steps, so these equality checks hit those days exactly.
                val dateSpecifier: Day? = when (date) {
                    now -> Day.TODAY
                    tomorrow -> Day.TOMORROW
                    afterTomorrow -> Day.DAY_AFTER_TOMORROW
                    else -> null
                }

                // Labelled days use the five-argument constructor; every other day uses the
                // four-argument one.
                val calendarSlot = date.run {
                    dateSpecifier?.let {
                        OrderingDate(serverFormatDate,
                            localizedDate,
                            timeFrom,
                            timeUntil,
                            it)
                    } ?: OrderingDate(serverFormatDate, localizedDate, timeFrom, timeUntil)
                }

                calendarSlots += calendarSlot
                date += MILLIS_IN_DAY
            }

            // without a days-ahead option the three default slots are trimmed or adjusted by their days
            if (daysAhead == null) {
                // Cases are tried in order and only the first match applies; indexes 0–2 exist
                // because length is 3 here. Example: if today is closed and the following days are
                // open, slots 0 and 1 read TOMORROW and DAY_AFTER_TOMORROW, so the third case
                // keeps two slots and caps the second one's end time with getSlotEndTime.
                when {
                    // Today and the slot two days ahead mean the first three days are all open;
                    // the last slot's end time is capped by getSlotEndTime.
                    calendarSlots[0].day == Day.TODAY
                            && calendarSlots[2].day == Day.DAY_AFTER_TOMORROW ->
                        calendarSlots.replaceAt(2,
                            calendarSlots[2].withTimeUntil(calendarSlots[2].getSlotEndTime()))
                    // Today and tomorrow followed by a later day: today's slot is dropped.
                    calendarSlots[0].day == Day.TODAY
                            && calendarSlots[1].day == Day.TOMORROW
                            && calendarSlots[2].day == Day.OTHER -> calendarSlots.drop(1)
                    calendarSlots[0].day == Day.TOMORROW
                            && calendarSlots[1].day == Day.DAY_AFTER_TOMORROW ->
                        calendarSlots.dropLast(1).replaceAt(1,
                            calendarSlots[1].withTimeUntil(calendarSlots[1].getSlotEndTime()))
                    // When the first open day is two days ahead, one slot remains, built from the
                    // second collected slot with its end time capped.
                    calendarSlots[0].day == Day.DAY_AFTER_TOMORROW ->
                        calendarSlots.drop(2).replaceAt(0,
                            calendarSlots[1].withTimeUntil(calendarSlots[1].getSlotEndTime()))
                    // These three cases keep only the third collected slot.
                    calendarSlots[0].day == Day.TODAY
                            && calendarSlots[1].day == Day.OTHER -> {
                        calendarSlots.drop(2)
                    }
                    calendarSlots[0].day == Day.TOMORROW
                            && calendarSlots[1].day == Day.OTHER -> {
                        calendarSlots.drop(2)
                    }
                    calendarSlots[0].day == Day.OTHER -> {
                        calendarSlots.drop(2)
                    }
                    else -> calendarSlots
                }
            } else calendarSlots
        }

    // no schedule: fall back to whole-day slots
    if (daySlots == emptyList<OrderingDate>()) {
        // Runs when there is no schedule. No day is skipped here, so the slots are consecutive
        // days starting from today.
        daySlots = mutableListOf<OrderingDate>().apply {
            val now = Calendar.getInstance().timeInMillis
            var date = now
            val daysAhead = this@buildDaySlots.getPreOrderDaysAhead()
            val length = if (daysAhead != null) daysAhead + 1 else 3

            while (this.size != length) {
                when {
                    date == now -> {
                        val fullDayTimeFrom = "00:00"
                        val fullDayTimeTo = "23:59"
                        this.add(OrderingDate(DateComparator.formatIsoDate(Date(date)),
                            DateComparator.formatWeekdayDayMonth(Date(date), isForSection),
                            fullDayTimeFrom, fullDayTimeTo))
                    }

                    else -> {
                        val timeFrom = "00:00"
                        // Without a days-ahead option, the third slot (two already added) ends at
                        // the current clock time as formatClockTime renders it; at 14:30 that slot
                        // runs from 00:00 to that time.
                        val timeUntil =
                            if (size == 2 && daysAhead == null)
                                DateComparator.formatClockTime(Date(date))
                            else "23:59"
                        this.add(
                            OrderingDate(DateComparator.formatIsoDate(Date(date)),
                                DateComparator.formatWeekdayDayMonth(Date(date), isForSection),
                                timeFrom,
                                timeUntil)
                        )
                    }
                }
                date += MILLIS_IN_DAY
            }
        }
    }

    return daySlots
}

/**
 * Reads daysAhead from the option matching the pre-order's delivery type, and uses the common
 * option for any other or missing type. A null anywhere along the way yields null, which
 * buildDaySlots turns into the three-slot default.
 */
fun Shop.getPreOrderDaysAhead(): Int? {
    val preOrderTimeOptions = this.permissions?.preOrderDeliveryOptions

    return when (this.preOrderParams?.deliveryType) {
        PreOrderDeliveryType.TAKEAWAY -> preOrderTimeOptions?.takeaway
        PreOrderDeliveryType.DELIVERY -> preOrderTimeOptions?.delivery
        else -> preOrderTimeOptions?.common
    }?.daysAhead
}

/**
 * Passes Calendar's own DAY_OF_WEEK value (Sunday = 1), which is what getStatusForWeekDay switches
 * on, together with the current time as "HH:mm".
 */
fun Shop.getCurrentWorkingHours(): WorkingHours {
    val weekDayNumber = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
    val time = DateComparator.formatDateWithDefaultLocale("HH:mm", Calendar.getInstance().time)
    return getStatusForWeekDay(weekDayNumber, time)
}

/**
 * @param time - time in HH:mm format
 */
fun Shop.getStatusForWeekDay(weekDayNumber: Int, time: String): WorkingHours {
    val workingHours = permissions?.workSchedules

    // With no schedule, RoundTheClock is returned without looking at the time.
    if (workingHours == null || workingHours.isEmpty()) {
        return WorkingHours.RoundTheClock
    }

    // toWeekDayList throws on a day number outside 0–8. Sorting by day number sets the order of
    // the list returned in every Schedule result.
    var weekTimeRanges = workingHours.sortedBy { it.dayNumber }.toWeekDayList()
    val weekTimeRangesForDay = with(weekTimeRanges) {
        // Expects a Calendar DAY_OF_WEEK constant; any other value matches no range and leads to
        // the whole-week Schedule.
        when (weekDayNumber) {
            Calendar.SUNDAY -> filter { it.weekDay == WeekDay.SUNDAY
                    || it.weekDay == WeekDay.SAT_SUN }
            Calendar.MONDAY -> filter { it.weekDay == WeekDay.MONDAY
                    || it.weekDay == WeekDay.MON_FRI }
            Calendar.TUESDAY -> filter { it.weekDay == WeekDay.TUESDAY
                    || it.weekDay == WeekDay.MON_FRI }
            Calendar.WEDNESDAY -> filter { it.weekDay == WeekDay.WEDNESDAY
                    || it.weekDay == WeekDay.MON_FRI }
            Calendar.THURSDAY -> filter { it.weekDay == WeekDay.THURSDAY
                    || it.weekDay == WeekDay.MON_FRI }
            Calendar.FRIDAY -> filter { it.weekDay == WeekDay.FRIDAY
                    || it.weekDay == WeekDay.MON_FRI }
            Calendar.SATURDAY -> filter { it.weekDay == WeekDay.SATURDAY
                    || it.weekDay == WeekDay.SAT_SUN }
            else -> emptyList()
        }
    }.let {
        // remove MON_FRI entries if the rest selected
        if (it.any { weekTimeRange -> weekTimeRange.isMonFri }
            && it.any { weekTimeRange -> weekTimeRange.isMonFri.not() }) {
            // Example: on a Monday with entry 7 at 09:00–18:00 and entry 0 at 10:00–16:00, only
            // 10:00–16:00 is checked, so 17:00 gives a Schedule.
            it.filter { weekTimeRange -> weekTimeRange.isMonFri.not() }
        } else it
    }.let {
        // remove SAT_SUN entries if the rest selected
        if (it.any { weekTimeRange -> weekTimeRange.isSatSun }
            && it.any { weekTimeRange -> weekTimeRange.isSatSun.not() }) {
            it.filter { weekTimeRange -> weekTimeRange.isSatSun.not() }
        } else it
    }

    if (weekTimeRangesForDay.isEmpty()) {
        return WorkingHours.Schedule(weekTimeRanges)
    }

    // The time matches a range when compareDates puts it on or after timeFrom and on or before
    // timeUntil. Any match returns RoundTheClock; otherwise the full-week Schedule is returned.
    weekTimeRangesForDay.forEach {
        if (DateComparator.compareDates("HH:mm", time, it.timeFrom).nowOrAfter()
            && DateComparator.compareDates("HH:mm", time, it.timeUntil).nowOrBefore()) {
            return WorkingHours.RoundTheClock
        }
    }
    return WorkingHours.Schedule(weekTimeRanges)
}

fun Shop.getStatusForDate(isoDate: String, hoursMinutes: String): WorkingHours {
    // A date that does not parse as yyyy-MM-dd throws IllegalStateException instead of returning a
    // status.
    val date = DateComparator.parseDate("yyyy-MM-dd", isoDate) ?: error("Cannot parse date")
    val calendar = Calendar.getInstance().apply { this.time = date }
    val weekDay = calendar.get(Calendar.DAY_OF_WEEK)
    return getStatusForWeekDay(weekDay, hoursMinutes)
}

/**
 * Returns the first slot's ISO date and the earliest time on it. localizedTime is forwarded as
 * isForSection and only shapes the slot labels, and an empty slot list makes daySlots[0] throw.
 */
fun Shop.getDeliveryTimeRange(
    localizedTime: Boolean,
    minutesOffest: Int): Pair<String, String> {
    val daySlots = this.buildDaySlots(localizedTime)
    val calendar = Calendar.getInstance()
    val firstOrderingDate = daySlots[0]
    val firsOrderingDateDay = firstOrderingDate.timeFrom
    // True when the first slot is today and either has no start time or its start, compared as a
    // string with the current time, has already passed.
    val currentTimeIsOver = firstOrderingDate.serverFormatDate == DateComparator.formatCalendarDate(calendar)
            && (firsOrderingDateDay == null
            || DateComparator.formatCalendarTime(calendar) >= firsOrderingDateDay)

    // Both slot counts lead to the same choice. Once the start has passed, the time is now plus
    // minutesOffest (at 11:20 with offset 30 that is 11:50); otherwise it is the slot's own start.
    val firstTime = if (daySlots.size < 2) {
        if (currentTimeIsOver) {
            val from = DateComparator.formatClockTime(DateComparator.nowPlusMinutes(minutesOffest))
            from
        } else firstOrderingDate.timeFrom
    } else {
        val from = if (currentTimeIsOver) {
            DateComparator.formatClockTime(DateComparator.nowPlusMinutes(minutesOffest))
        } else firstOrderingDate.timeFrom
        from
    }.toString()

    val firstDay = daySlots[0].serverFormatDate
    return firstDay to firstTime
}

/**
 * Returns the earlier of the current clock time and the slot's closing time, compared as strings,
 * with "23:59" used when closing is unset. Closing 22:00 at 14:30 gives 14:30; closing 10:00 at
 * 14:30 gives 10:00.
 */
fun OrderingDate.getSlotEndTime(): String {
    val nowServerFormatTime = DateComparator.formatClockTime(Date())
    val nextWeekDayTimeFrom = timeUntil ?: "23:59"

    return if (nextWeekDayTimeFrom > nowServerFormatTime) {
        nowServerFormatTime
    } else nextWeekDayTimeFrom
}

/**
 * Keeps the input order and maps each day number 0–8 to its WeekDay by literal cases, not by
 * WeekDay.number; any other number throws IllegalStateException.
 */
fun List<WorkSchedule>.toWeekDayList() = map {
    val dayNumber = it.dayNumber
    val timeFrom = it.timeFrom
    val timeUntil = it.timeUntil

    val day = when (dayNumber) {
        0 -> WeekDay.MONDAY
        1 -> WeekDay.TUESDAY
        2 -> WeekDay.WEDNESDAY
        3 -> WeekDay.THURSDAY
        4 -> WeekDay.FRIDAY
        5 -> WeekDay.SATURDAY
        6 -> WeekDay.SUNDAY
        7 -> WeekDay.MON_FRI
        8 -> WeekDay.SAT_SUN
        else -> error("Day number must be in range from 0 to 8.")
    }

    WeekTimeRange(day, timeFrom, timeUntil)
}


/**
 * A missing schedule throws, while an empty one yields the all-day text. Otherwise there is one
 * formatted line per range, sorted by day number and joined with newlines, with no trailing
 * newline.
 */
fun Shop.getWorkingHoursText(context: Context): String {
    val workingHours = permissions?.workSchedules
        ?: error("Shop permissions are empty.")

    val weekDayList = workingHours.sortedBy { it.dayNumber }.toWeekDayList()

    if (weekDayList.isEmpty()) return context.getString(R.string.ALL_DAY_LONG)
    return buildString {
        weekDayList.forEachIndexed { index, weekDayRange ->
            append(weekDayRange.format(context))
            if (index != weekDayList.lastIndex) append("\n")
        }
    }
}
