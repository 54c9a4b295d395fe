/*
 * Checks the helpers behind the booking form against shops parsed from JSON with Gson.
 * bookingValidDays decides which weekdays a reservation schedule offers, and
 * generateTimeSlotsForDay lists the times for a chosen day. The two picker listeners move a time
 * that has already passed today. toBookingRequest turns the form's fields into a request. Pickers
 * are real NumberPickers on a Robolectric activity. The device's 12/24-hour setting is written
 * into system settings, reset to 24 before each test and flipped only inside the request test.
 */
package ua.com.wl.presentation.screens.bookings

import android.app.Activity
import android.app.Application
import android.provider.Settings
import android.widget.NumberPicker
import com.google.gson.Gson
import extensions.bookingValidDays
import extensions.generateTimeSlotsForDay
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shops.Shop
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.db.entities.embedded.shop.BookingParams
import ua.com.wl.dlp.data.db.entities.embedded.shop.toBookingRequest
import ua.com.wl.presentation.screens.bookings.book.DatePickerChangeListener
import ua.com.wl.presentation.screens.bookings.book.TimePickerChangeListener

/**
 * The rules the booking form rests on: the days and times a shop's reservation schedule offers,
 * a time already past today moved on by the pickers, and the request the form becomes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookingRulesTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Before
    fun onTheTwentyFourHourClock() {
        // Every test starts from the 24-hour clock; the request test switches to 12-hour and back
        // itself.
        Settings.System.putString(activity.contentResolver, Settings.System.TIME_12_24, "24")
    }

    /**
     * The schedule text is spliced straight into the JSON, so passing null yields a shop whose
     * reservation_work_schedule is null.
     */
    private fun shop(schedule: String?) =
        Gson().fromJson("""{"id": 1, "permissions": {"reservation_work_schedule": $schedule}}""", Shop::class.java)

    private val lypova = shop(
        """[{"day_number": 7, "time_from": "09:00:00", "time_until": "21:00:00"},
            {"day_number": 5, "time_from": "11:00:00", "time_until": "18:00:00"}]"""
    )

    private val week = listOf(
        Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY
    )

    /**
     * The result is a timestamp in the current week, moved to the given weekday, keeping the
     * current time of day.
     */
    private fun on(day: Int) = Calendar.getInstance().apply { set(Calendar.DAY_OF_WEEK, day) }.timeInMillis

    /**
     * Values are indices from 0 to size − 1, and displayedValues maps each index to its label, so
     * times[picker.value] reads the label shown.
     */
    private fun picker(values: Array<String>, at: Int) = NumberPicker(activity).apply {
        minValue = 0
        maxValue = values.size - 1
        displayedValues = values
        value = at
    }

    @Test
    fun bookingDaysAreTheScheduleDaysWithWorkdaysWeekendOrSingleDays() {
        // The first schedule is expected to offer every day but Sunday. The second offers only
        // Saturday and Sunday, and the third only Wednesday.
        assertEquals(List(6) { true } + false, week.map { lypova.bookingValidDays(on(it)) })
        val weekend = shop("""[{"day_number": 8, "time_from": "10:00", "time_until": "16:00"}]""")
        assertEquals(List(5) { false } + listOf(true, true), week.map { weekend.bookingValidDays(on(it)) })
        val wednesday = shop("""[{"day_number": 2, "time_from": "10:00", "time_until": "16:00"}]""")
        assertEquals(week.map { it == Calendar.WEDNESDAY }, week.map { wednesday.bookingValidDays(on(it)) })
    }

    @Test
    fun timeSlotsRunEveryHalfHourThroughTheChosenDaysHoursOrAllDay() {
        // 2030-05-06 is a Monday, 2030-05-11 a Saturday.
        val slots = lypova.generateTimeSlotsForDay(is12HourFormat = false, onlyUpcoming = false, date = "2030-05-06")
        // Between 09:00 and 21:00 there are 12 hours of half-hour steps plus the closing time, so
        // 12 × 2 + 1 = 25 slots.
        assertEquals(25, slots.size)
        assertEquals(listOf("09:00", "09:30", "10:00"), slots.take(3))
        assertEquals("21:00", slots.last())
        val saturday = lypova.generateTimeSlotsForDay(is12HourFormat = false, onlyUpcoming = false, date = "2030-05-11")
        // On Saturday the other schedule entry applies, so the slots run from 11:00 to 18:00.
        assertEquals(listOf("11:00", "18:00"), listOf(saturday.first(), saturday.last()))
        val twelveHour = lypova.generateTimeSlotsForDay(is12HourFormat = true, onlyUpcoming = false, date = "2030-05-06")
        // The same day on the 12-hour clock runs from "09:00 AM" to "09:00 PM".
        assertEquals(listOf("09:00 AM", "09:00 PM"), listOf(twelveHour.first(), twelveHour.last()))
        val allDay = shop(null).generateTimeSlotsForDay(is12HourFormat = false, onlyUpcoming = false, date = null)
        // With no schedule and no date, the whole day is covered: 24 × 2 = 48 slots, from 00:00 to
        // 23:30, which leaves out the closing slot.
        assertEquals(listOf("00:00", "23:30", "48"), listOf(allDay.first(), allDay.last(), allDay.size.toString()))
    }

    @Test
    fun aTimeAlreadyPastTodayMovesToTheFirstLaterSlotWhileOtherDaysKeepIt() {
        val dates = arrayOf("2030-05-06", "2030-05-07")
        val times = arrayOf("09:00", "11:30", "12:30", "13:00")
        val configurator = Configurator(activity)
        // Today is 2030-05-06 and it is 12:00.
        val datePicker = picker(dates, 0)
        val timePicker = picker(times, 0)
        val onTimeChange = DatePickerChangeListener(activity, datePicker, "2030-05-06", "12:00", configurator, dates)
        // The arguments are old value 1 and new value 0, so the time picker sits on 09:00. That is
        // before 12:00 today, so it moves to the first later slot, 12:30, at index 2.
        onTimeChange.onValueChange(timePicker, 1, 0)
        assertEquals("12:30", times[timePicker.value])
        datePicker.value = 1
        timePicker.value = 1
        // With the date picker on the second day, the 11:30 at index 1 is not in the past, so it
        // stays.
        onTimeChange.onValueChange(timePicker, 0, 1)
        assertEquals("tomorrow keeps 11:30", "11:30", times[timePicker.value])
        // Switching the date back to today moves the kept 11:30 on.
        val onDateChange = TimePickerChangeListener(activity, timePicker, "2030-05-06", "12:00", configurator, dates) { times }
        datePicker.value = 0
        // Here a date-picker change goes to TimePickerChangeListener. Moving back to the first day
        // pushes the kept 11:30, now earlier than 12:00, on to 12:30.
        onDateChange.onValueChange(datePicker, 1, 0)
        assertEquals("12:30", times[timePicker.value])
    }

    @Test
    fun theRequestJoinsTheDateWithTheTwentyFourHourTimeAndCountsGuests() {
        // A device on the 12-hour clock: the form keeps "07:30 PM", the server gets 19:30.
        Settings.System.putString(activity.contentResolver, Settings.System.TIME_12_24, "12")
        val params = BookingParams(date = "2030-05-06", timeFrom = "07:30 PM", guestsCount = "4", childGuestsCount = "0",
            isSingleTable = true, comment = "By the window")
        val request = params.toBookingRequest(1, Configurator(activity))
        // The form's "07:30 PM" is sent as "19:30", joined to the date with a single space.
        assertEquals("2030-05-06 19:30", request.dateTime)
        // The guest counts are parsed from their strings: "4" becomes 4 and "0" becomes 0.
        assertEquals(listOf(1, 4, 0), listOf(request.shopId, request.guestsCount, request.childGuestsCount))
        assertEquals("By the window", request.comment)
        // With the 24-hour setting restored, the time "19:30" goes into the request unchanged.
        Settings.System.putString(activity.contentResolver, Settings.System.TIME_12_24, "24")
        assertEquals("2030-05-06 19:30", params.copy(timeFrom = "19:30").toBookingRequest(1, Configurator(activity)).dateTime)
    }
}
