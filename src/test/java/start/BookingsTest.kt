/*
 * Books, shows, shares and cancels a table through the booking screens under Robolectric.
 * MainScreenHarness signs in, hands over the launch intent and pumps the looper, and Person works
 * the dialogs. openBookForm brings each form test to BookFragment from the home tab, after a shop
 * link has made that shop the member's, and then hands the open scenario to the test. Results are
 * checked both on screen and in the backend's reservation list, read through fetch.
 */
package start

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.NumberPicker
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.uployal.juicebar.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import ua.com.wl.dlp.data.db.entities.embedded.shop.BookingParams
import ua.com.wl.presentation.screens.bookings.BookingsFragment
import ua.com.wl.presentation.screens.bookings.book.BookFragment
import ua.com.wl.presentation.screens.bookings.booking.BookingFragment
import ua.com.wl.presentation.screens.main.MainActivity

/**
 * Table bookings: booked from the home screen (a day the shop takes bookings, a time slot, guests
 * within its limits, a comment), shown, shared and cancelled; a form kept from a day gone by is
 * refused; the member's bookings listed when a booking's push opens them.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BookingsTest {
    @get:Rule
    val main = MainScreenHarness()

    /**
     * The reservation list the backend holds for the signed-in member, with each item as a JSON
     * object.
     */
    private fun reservations() = main.fetch("reservation/")["items"].asJsonArray.map { it.asJsonObject }

    /**
     * Signs in on a phone on the 24-hour clock, opens the Lypova shop's link (which makes it the
     * member's shop), taps the home screen's reservation entry and runs [act] on the booking form.
     */
    private fun openBookForm(act: (ActivityScenario<MainActivity>) -> Unit) {
        // The device's 12/24 setting is forced to 24, so the time labels match the 24-hour strings
        // the asserts compare.
        Settings.System.putString(main.app.contentResolver, Settings.System.TIME_12_24, "24")
        main.signIn()
        // An ACTION_VIEW intent for the shop's link. handOver turns it into the intent
        // MainActivity is launched with.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://juicebar.example/shops/1/"))
        ActivityScenario.launch<MainActivity>(main.handOver(link)).use { scenario ->
            main.live()
            // Home tab first. The reservation entry is then found by id anywhere in the shown
            // screen's views.
            scenario.onActivity { it.requiredBinding.navigationView.findViewById<View>(R.id.nav_item_home).performClick() }
            main.live(2_000)
            scenario.onActivity { activity ->
                main.find(main.shownScreen(activity)!!.requireView()) { it.id == R.id.reservation_text }!!.performClick()
            }
            main.live(2_000)
            scenario.onActivity { assertTrue(main.shownScreen(it) is BookFragment) }
            // act runs inside use, so the scenario is still open while it runs and is closed once
            // it returns.
            act(scenario)
        }
    }

    /**
     * Binding of the book form. The cast fails the test if another screen is shown.
     */
    private fun form(activity: MainActivity) = (main.shownScreen(activity) as BookFragment).requiredBinding

    @Test
    fun aTableIsBookedOnABookingDayThenSharedAndCancelled() = openBookForm { scenario ->
        scenario.onActivity { form(it).cancelCard.performClick() }
        main.live(1_000)
        scenario.onActivity {
            val sheet = Person.dialog() as BottomSheetDialog
            val dates = sheet.findViewById<NumberPicker>(R.id.picker_date)!!
            val times = sheet.findViewById<NumberPicker>(R.id.picker_time)!!
            val guests = sheet.findViewById<RecyclerView>(R.id.time_list)!!
            // Lypova takes bookings from 09:00 to 21:00 Monday to Friday and from 11:00 to 18:00 on Saturdays.
            assertFalse("no Sunday is offered", dates.displayedValues.any { it.startsWith("Sun") })
            // Turning the date picker to the last Saturday offered must narrow the times to
            // Saturday's hours. Turning it to the last day that is not a Saturday brings back the
            // weekday hours.
            Person.turn(dates, dates.displayedValues.indexOfLast { it.startsWith("Sat") })
            assertEquals(listOf("11:00", "18:00"), listOf(times.displayedValues.first(), times.displayedValues.last()))
            Person.turn(dates, dates.displayedValues.indexOfLast { !it.startsWith("Sat") })
            assertEquals(listOf("09:00", "21:00"), listOf(times.displayedValues.first(), times.displayedValues.last()))
            // Guests between the shop's limits, 1 to 6.
            assertEquals((1..6).map { it.toString() }, (0 until guests.adapter!!.itemCount).map {
                // single() also checks that each guest row shows exactly one text.
                main.visibleTexts(guests.findViewHolderForAdapterPosition(it)!!.itemView).single()
            })
            // Position 3 is the fourth entry, 4 guests, which the form shows later.
            guests.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        }
        main.live(1_000)
        scenario.onActivity {
            val sheet = Person.dialog() as BottomSheetDialog
            val dates = sheet.findViewById<NumberPicker>(R.id.picker_date)!!
            val times = sheet.findViewById<NumberPicker>(R.id.picker_time)!!
            // The furthest date offered and the 12:00 slot. The checks below expect that date to
            // be more than two months ahead and not a Sunday.
            dates.value = dates.maxValue
            times.value = times.displayedValues.indexOf("12:00")
            sheet.findViewById<View>(R.id.confirm)!!.performClick()
        }
        main.live(2_000)
        scenario.onActivity {
            val form = form(it)
            assertEquals("4", form.guestsText.text.toString())
            // The form shows the four guests picked, and its confirm button is enabled.
            assertTrue("booking is possible", form.confirmButton.isEnabled)
            form.commentEdit.setText("By the window")
        }
        // Settles after the comment is typed, so the form holds it before confirming.
        main.live(1_500)
        scenario.onActivity { form(it).confirmButton.performClick() }
        main.live(3_000)
        // This booking is expected first in the member's list.
        val booked = reservations().first()
        assertEquals(4, booked["guestsCount"].asInt)
        assertEquals("By the window", booked["comment"].asString)
        // The stored start is date-time text ending in T12:00:00. The part before the T is parsed
        // to check the day.
        assertTrue(booked["datetimeFrom"].asString.endsWith("T12:00:00"))
        val date = java.time.LocalDate.parse(booked["datetimeFrom"].asString.substringBefore("T"))
        assertTrue("about three months ahead, not on a Sunday", date.dayOfWeek != java.time.DayOfWeek.SUNDAY &&
            date.isAfter(java.time.LocalDate.now().plusMonths(2)))
        scenario.onActivity { activity ->
            val detail = main.shownScreen(activity) as BookingFragment
            val texts = main.visibleTexts(detail.requireView())
            assertTrue(texts.toString(), texts.contains("Green Glass on Lypova"))
            val day = date.format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy"))
            // The detail shows a two-hour span from the booked 12:00, with the day written in
            // dd.MM.yyyy form.
            assertTrue(texts.toString(), texts.contains("$day 12:00 – $day 14:00"))
            detail.requiredBinding.shareButton.performClick()
        }
        main.live(1_000)
        scenario.onActivity { activity ->
            val shared = shadowOf(activity).nextStartedActivity
            // Sharing goes through a chooser. The shared text is the EXTRA_TEXT of the intent
            // wrapped in EXTRA_INTENT.
            assertEquals(Intent.ACTION_CHOOSER, shared?.action)
            val text = shared!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
            assertTrue(text, text.contains("Green Glass on Lypova"))
            (main.shownScreen(activity) as BookingFragment).requiredBinding.rejectButton.performClick()
        }
        main.live(1_000)
        // The reject button asks for confirmation. Pressing the dialog's positive button cancels
        // the booking, and the backend then lists it as CANCELLED.
        scenario.onActivity { Person.press(DialogInterface.BUTTON_POSITIVE) }
        main.live(2_000)
        assertEquals("CANCELLED", reservations().first { it["id"].asInt == booked["id"].asInt }["status"].asString)
    }

    @Test
    fun aFormKeptFromADayGoneByIsRefusedWithoutBooking() = openBookForm { scenario ->
        val shops = main.app.component.shopsInteractorProvider.get()
        // Yesterday as yyyy-MM-dd through Calendar. Locale.US keeps the digits independent of the
        // device locale.
        val yesterday = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().apply { add(Calendar.DATE, -1) }.time)
        runBlocking {
            val info = shops.getBookingInfo(false, false).getOrNull()!!
            val shop = shops.getShop(info.shopId).getOrNull()!!
            // Overwrites the kept booking params of the member's booking shop with yesterday's
            // date and saves them, so the kept form now holds a day gone by.
            shop.bookingParams = BookingParams(date = yesterday, timeFrom = "12:00", guestsCount = "2", isSingleTable = true)
            shops.saveShop(shop)
        }
        // Settles before confirming, since the shop was saved outside the UI.
        main.live(1_500)
        // Counted beforehand, to show afterwards that no reservation was made.
        val before = reservations().size
        scenario.onActivity { form(it).confirmButton.performClick() }
        main.live(2_000)
        scenario.onActivity { activity ->
            val texts = main.visibleTexts(Person.dialog().window!!.decorView)
            // The dialog shows the app's dlp_error_booking_400 string, and the form stays open.
            assertTrue(texts.toString(), texts.contains(activity.getString(R.string.dlp_error_booking_400)))
            assertTrue(main.shownScreen(activity) is BookFragment)
            Person.press(DialogInterface.BUTTON_POSITIVE)
            // Once the dialog is confirmed, the cancel card reopens the sheet.
            form(activity).cancelCard.performClick()
        }
        main.live(1_000)
        // The kept form opens again in the reservation sheet, on the first day offered, as that day is gone.
        assertTrue(Person.dialog() is BottomSheetDialog)
        // Value 0 is the date picker's first entry.
        assertEquals(0, Person.dialog().findViewById<NumberPicker>(R.id.picker_date)!!.value)
        assertEquals(before, reservations().size)
    }

    @Test
    fun aBookingsPushOpensTheBookingAndBackShowsTheMembersBookings() {
        main.signIn(MainScreenHarness.SECOND_PHONE)
        // The show_table_reservation type with table_reservation_id 2 makes the launch open that
        // booking's detail, which shows status NEW.
        val push = Intent().putExtra("show_push_type", "show_table_reservation").putExtra("table_reservation_id", 2)
        ActivityScenario.launch<MainActivity>(main.handOver(push)).use { scenario ->
            main.live()
            scenario.onActivity { activity ->
                val detail = main.shownScreen(activity) as BookingFragment
                val texts = main.visibleTexts(detail.requireView())
                assertTrue(texts.toString(), texts.contains("Green Glass on Lypova") && texts.contains("NEW"))
                // Back from the detail the push opened lands on the member's bookings list, not
                // outside the app.
                activity.onBackPressedDispatcher.onBackPressed()
            }
            main.live(2_000)
            scenario.onActivity { activity ->
                val list = main.shownScreen(activity) as BookingsFragment
                val rows = list.requiredBinding.recyclerView
                // The second consumer has one booking. Tapping it opens its detail.
                assertEquals(1, rows.adapter!!.itemCount)
                rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            }
            main.live(2_000)
            scenario.onActivity { activity ->
                assertTrue(main.shownScreen(activity) is BookingFragment)
                // The shown tab's navController is at the booking destination, so the detail was
                // reached inside that tab.
                assertEquals(R.id.booking, main.shownTab(activity).navController.currentDestination?.id)
            }
        }
    }
}
