/*
 * Builds and shows a bottom sheet for choosing a pre-order date and time for the fragment's shop.
 * It loads the shop, derives the day slots, the stored pre-order date-time and the allowed time
 * window, then wires up a date wheel, a time picker and a confirm button. The IntRef holders are
 * created here and handed to PickupDatePickerListener and PickupTimePickerListener, which read
 * them, so both pickers work from the same window and selected time. The confirm listener reads
 * the date wheel and the parsed calendar. If no shop is returned, nothing is shown.
 */
package ua.com.wl.presentation.screens.cart.ordering

import android.view.LayoutInflater
import android.view.View
import android.widget.NumberPicker
import android.widget.TimePicker
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.OrderingDateTimeBottomSheetDialogBinding
import dates.parseDate
import java.util.Calendar
import kotlin.jvm.internal.Ref
import ua.com.wl.dlp.data.db.entities.shop.extensions.buildDaySlots
import ua.com.wl.utils.DateComparator

/**
 * Handles date/time picker sheet click.
 */
class DateTimeSheetClickHandler(
    private val fragment: OrderingFragment,
) {

    suspend operator fun invoke(view: View) {
        val cnf = fragment.configurator
        val ctx = fragment.requireContext()

        val shop = fragment.viewModel?.fetchShop()
        // Falls back to configurator.preOrderTimeOffsetMin when the view model or its value is
        // null, and the result is used below as a count of minutes.
        val shopId = fragment.viewModel?.currentShopId?.value ?: fragment.configurator.preOrderTimeOffsetMin
        // Each call builds a fresh Calendar for now plus shopId minutes, so the offset is measured
        // from the moment of the call.
        val TodayWithDelivery = { Calendar.getInstance().apply { add(Calendar.MINUTE, shopId) } }
        val ConfirmDateHandler = DateTimeCallback(fragment)

        if (shop != null) {
            val bottomSheetDialog = BottomSheetDialog(ctx)

            val inflater = LayoutInflater.from(ctx)
            val binding = OrderingDateTimeBottomSheetDialogBinding.inflate(inflater)
            val timePicker = binding.timePicker
            val datePicker = binding.datePicker

            val daySlots = shop.buildDaySlots(cnf.isUseRuLocale)
            // Labels and server dates come from the same slot list, so a wheel index maps straight
            // to the matching entry in releaseDateStrings.
            val dateStrings = daySlots.map { it.clientFormatDate }.toTypedArray()
            val releaseDateStrings = daySlots.map { it.serverFormatDate }.toTypedArray()

            val today = Calendar.getInstance()

            val preOrderData = shop.preOrderParams?.formatDateTime(false)
            val calendar = parseDate(preOrderData, "yyyy-MM-dd HH:mm")

            // Shared with the picker listeners, which update them
            val hourFrom = Ref.IntRef().apply { element = calendar.get(Calendar.HOUR_OF_DAY) }
            val minuteFrom = Ref.IntRef().apply { element = calendar.get(Calendar.MINUTE) }

            var currentShopDay = daySlots.firstOrNull {
                it.serverFormatDate == shop.preOrderParams?.date
            }

            // This is the slot start time for the stored pre-order day. It is null when no slot
            // matches that date or the slot has no timeFrom.
            var calendarFrom = currentShopDay?.timeFrom?.let {
                DateComparator.parseTimeOffset(0, it)
            }

            val preorderDate = DateComparator.formatCalendarDate(calendar)
            val todayDate = DateComparator.formatCalendarDate(today)
            // For a pre-order dated today, the lower bound becomes now plus the offset. For
            // example, 10:50 with shopId 30 gives 11:20.
            if (preorderDate == todayDate) {
                calendarFrom = TodayWithDelivery.invoke()
            }

            currentShopDay = daySlots.firstOrNull {
                it.serverFormatDate == shop.preOrderParams?.date
            }
            var calendarUntil = currentShopDay?.timeUntil?.let {
                DateComparator.parseTimeOffset(null, it)
            }

            // Without a bound, the start falls back to -1 and the end to 25 for both hour and
            // minute. In the 11:20 example, hourFromSlot is 11 and minuteFromSlot is 20.
            val hourFromSlot = Ref.IntRef().apply { element = calendarFrom?.get(Calendar.HOUR_OF_DAY) ?: -1 }
            val minuteFromSlot = Ref.IntRef().apply { element = calendarFrom?.get(Calendar.MINUTE) ?: -1 }
            val hourUntil = Ref.IntRef().apply { element = calendarUntil?.get(Calendar.HOUR_OF_DAY) ?: 25 }
            val minuteUntil = Ref.IntRef().apply { element = calendarUntil?.get(Calendar.MINUTE) ?: 25 }

            // This is computed once when the sheet opens, not on each wheel change, and is handed
            // to the date listener.
            val minutesDeliveryCalendar = Calendar.getInstance()
            minutesDeliveryCalendar.add(Calendar.MINUTE, shopId)

            // --- DatePicker ---
            datePicker.minValue = 0
            datePicker.maxValue = dateStrings.lastIndex
            datePicker.displayedValues = dateStrings
            datePicker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS

            // Preselects the wheel entry whose server date equals the stored pre-order date.
            shop.preOrderParams?.date?.let { preOrderDate ->
                val currentDate = releaseDateStrings.indexOf(preOrderDate)
                datePicker.value = currentDate
            }

            val pickupDatePickerChangedListener =
                PickupDatePickerListener(
                    ctx,
                    daySlots,
                    today,
                    shop,
                    releaseDateStrings,
                    hourFromSlot,
                    minuteFromSlot,
                    minutesDeliveryCalendar,
                    hourFrom,
                    minuteFrom,
                    timePicker,
                    hourUntil,
                    minuteUntil,
                )

            datePicker.setOnValueChangedListener(pickupDatePickerChangedListener)

            // --- HourPicker ---
            timePicker.setIs24HourView(!cnf.is12HourFormat)
            if (cnf.is12HourFormat) {
                // Reaches into the TimePicker's own child views to find the AM/PM wheel, and the
                // casts throw if that view structure differs.
                val amPmPicker = (timePicker.getChildAt(0) as android.view.ViewGroup)
                    .getChildAt(1) as NumberPicker
                val values = arrayOf("AM", "PM")
                amPmPicker.displayedValues = values
                amPmPicker.minValue = 0
                amPmPicker.maxValue = values.lastIndex
            }

            timePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS)

            // Starts the picker at the stored pre-order time before any listener is attached, so
            // this initial set triggers no listener.
            TimePickerUtils.setTime(timePicker, hourFrom.element, minuteFrom.element)

            val timeChangedListener =
                PickupTimePickerListener(
                    ctx,
                    hourFromSlot,
                    minuteFromSlot,
                    hourUntil,
                    minuteUntil,
                    hourFrom,
                    minuteFrom,
                    calendar
                )
            timePicker.setOnTimeChangedListener(timeChangedListener)

            // Shares the calendar instance that the time listener was also given, and is paired
            // with the date wheel position through releaseDateStrings.
            val confirmDateClickListener =
                ConfirmDateClickListener(
                    ConfirmDateHandler,
                    releaseDateStrings,
                    datePicker,
                    calendar,
                    bottomSheetDialog
                )
            // Кнопка
            binding.confirmButton.setOnClickListener(confirmDateClickListener)

            bottomSheetDialog.setContentView(binding.getRoot())
            bottomSheetDialog.show()
        }
    }
}
