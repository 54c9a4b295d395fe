/*
 * Shows a booking form whose inputs are sent as BookingFormAction messages over the view model's
 * uiEvents channel, and whose bookingState results become progress dialogs, alerts or navigation.
 * The cancel card opens a bottom sheet built from the view model's current uiState, with date and
 * time pickers and a guest-count list, and its confirm, dismiss and item-click handlers also send
 * to uiEvents. At most one AlertDialog is tracked in currentDialog: every path that shows a dialog
 * first dismisses the previous one, and onDestroyView drops the reference. A Created result
 * reloads the default booking parameters, then opens the booking screen with the new id.
 */
package ua.com.wl.presentation.screens.bookings.book

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.databinding.BookBinding
import databinding.ReservationBottomSheetDialogBinding as BottomSheetBookBinding
import extensions.bookingValidDays
import extensions.generateTimeSlotsForDay
import di.Injectable
import io.uployal.juicebar.R
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.launch
import model.DateOption
import navigation.currentNavDestination
import navigation.findNavControllerSafely
import navigation.titleText
import ua.com.wl.core.extensions.lifecycle.fragmentScope
import yh.ViewState
import text.prepareComment
import toolbar.ToolbarContent
import toolbar.ToolbarHost
import toolbar.ToolbarMenuHost
import toolbar.toolbarContent
import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment
import ua.com.wl.core.extensions.lifecycle.runNavigation
import ua.com.wl.core.extensions.lifecycle.viewLifecycleScope
import ua.com.wl.core.extensions.widgets.EditTextTouchListener
import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.core.extensions.widgets.textChanges
import ua.com.wl.data.properties.Configurator
import ua.com.wl.presentation.views.adapters.GuestAdapter
import ua.com.wl.utils.DateComparator
import ua.com.wl.utils.DialogUtils
import errors.errorMessage

@Injectable
class BookFragment : BaseMvvmFragment<BookBinding, BookFragmentVM>(), ToolbarHost, ToolbarMenuHost,
    DialogInterface.OnDismissListener {

    override fun getLayoutId(): Int = R.layout.fragment_book

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var guestAdapter: GuestAdapter

    @Inject
    lateinit var configurator: Configurator

    /**
     * The only dialog this fragment keeps a handle on; replaced each time a progress, alert or
     * confirmation dialog is shown.
     */
    private var currentDialog: AlertDialog? = null

    /**
     * Job that reloads the default params after a booking is created; kept so that a later Created
     * result can cancel an earlier run.
     */
    private var viewJob: Job? = null

    override fun onBindingCreated() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // trySendBlocking blocks the calling thread while the channel is full, and returns a
        // failed result instead of throwing when it is closed; every send in this class relies on
        // that.
        binding?.confirmButton?.clicks(lfOwnerScope = viewLifecycleScope) {
            viewModel?.uiEvents?.let { channel -> channel.trySendBlocking(BookingFormAction.SmokingPlaceEmpty) }
        }

        // Each text change sends the comment after passing it through prepareComment; collection
        // stops when the view lifecycle scope ends.
        viewLifecycleScope.launch {
            binding?.commentEdit?.textChanges()?.collect { comment ->
                viewModel?.uiEvents?.let { channel ->
                    channel.trySendBlocking(BookingFormAction.Comment(prepareComment(comment)))
                }
            }
        }

        binding?.commentEdit?.setOnTouchListener(EditTextTouchListener())

        binding?.cancelCard?.clicks(lfOwnerScope = viewLifecycleScope) { showReservationBottomSheetDialog() }

        // Observing with viewLifecycleOwner ties the observer to the view, so it is removed on
        // onDestroyView and added again when the view is recreated.
        viewModel?.bookingState?.observe(viewLifecycleOwner) { result: ViewState<BookingEffect> ->
            observeViewModel(result)
        }
    }

    private fun observeViewModel(result: ViewState<BookingEffect>) {
        when (result) {
            is ViewState.Loading -> if (!result.isLoading) dismissDialog() else {
                // The old dialog is dismissed before the progress dialog is stored, so repeated
                // Loading(true) states never stack dialogs.
                dismissDialog()
                currentDialog =
                    DialogUtils.showProgressDialog(requireContext())
            }
            is ViewState.Success -> {
                val response = result.value
                // Only a Created effect navigates; any other Success value sends DateEmpty
                // instead.
                if (response is BookingEffect.Created) {
                    viewJob?.cancel()
                    // The reload runs in fragmentScope, not the view scope, and cancelling viewJob
                    // first keeps one reload in flight.
                    viewJob = fragmentScope().launch { viewModel?.defaultBookingParams() }.also {
                        // The handler runs once the job ends, whether defaultBookingParams
                        // returned or the job was cancelled.
                        it.invokeOnCompletion {
                            runNavigation({
                                // Navigates to the booking destination with the new booking id and
                                // to_home set to true, through runNavigation with this fragment.
                                findNavControllerSafely(R.id.bookFragment)?.navigate(
                                    R.id.booking,
                                    bundleOf(
                                        "table_reservation_id" to response.bookingId,
                                        "to_home" to true
                                    )
                                )
                            }, this@BookFragment)
                        }
                    }
                } else {
                    viewModel?.uiEvents?.let { channel -> channel.trySendBlocking(BookingFormAction.DateEmpty) }
                }
            }
            is ViewState.Error -> {
                // The message is built by errorMessage from the error carried by the state.
                dismissDialog()
                currentDialog = DialogUtils.showAlertDialog(
                    requireContext(),
                    title = getString(R.string.WARNING),
                    message = errorMessage(requireContext(), result.error),
                    positiveBtnText = getString(R.string.CLOSE),
                    alertDialogBtnPositiveClickListener = { it.dismiss() }
                )
            }
            is ViewState.Value -> {
                val data = result.value
                // Value states other than Alert are ignored.
                if (data is BookingEffect.Alert) {
                    dismissDialog()
                    currentDialog = DialogUtils.showAlertDialog(
                        requireContext(),
                        title = data.title,
                        message = data.message,
                        positiveBtnText = getString(R.string.CLOSE),
                        alertDialogBtnPositiveClickListener = { it.dismiss() }
                    )
                }
            }
            else -> Unit
        }
    }

    override fun onDestroyView() {
        dismissDialog()
        // Clearing the field after dismissing keeps the fragment from holding a dialog tied to the
        // destroyed view.
        currentDialog = null
        super.onDestroyView()
    }

    override fun createViewModel(binding: BookBinding): BookFragmentVM =
        ViewModelProvider(this, viewModelFactory).get(BookFragmentVM::class.java)

    /**
     * A null currentDialog makes this a no-op.
     */
    private fun dismissDialog() = currentDialog?.dismiss()

    override fun getToolbarContent(): ToolbarContent = toolbarContent {
        setNavigationIcon { R.drawable.ic_nav_back }
        setMenu { R.menu.menu_clear }
        setTitle { currentNavDestination()?.titleText() }
        setNavigationClickListener { View.OnClickListener { findNavController().navigateUp() } }
        // Only the clear item is consumed here; returning false for other items leaves them to
        // other handlers.
        onMenuItemClick = { item: MenuItem ->
            if (item.itemId == R.id.menu_item_clear) {
                handleCancelBooking(true)
                true
            } else false
        }
    }

    companion object {
        /**
         * Lowest index of both pickers, and the floor for the starting time index when no slot is
         * later than now.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * With true a confirmation dialog is shown, and its positive button calls this again
     * with false.
     */
    private fun handleCancelBooking(isFirstTime: Boolean) {
        // Dismisses whatever currentDialog holds, so the call with false from the confirmation's
        // positive button closes that dialog before sending.
        dismissDialog()
        when (isFirstTime) {
            true -> {
                dismissDialog()
                currentDialog = DialogUtils.showAlertDialog(
                    requireContext(),
                    message = getString(R.string.REMOVE_RESERVATION_INFO_CONFIRM),
                    positiveBtnText = getString(R.string.CONFIRM),
                    negativeBtnText = getString(R.string.CLOSE),
                    alertDialogClickListener = { it.dismiss() },
                    alertDialogBtnPositiveClickListener = { handleCancelBooking(false) },
                )
            }

            // The second call sends ChildGuestsEmpty over uiEvents.
            false -> viewModel?.uiEvents?.let { channel -> channel.trySendBlocking(BookingFormAction.ChildGuestsEmpty) }

        }

    }

    private fun showReservationBottomSheetDialog() {

        with(requireActivity()) {
            // The sheet is built from a snapshot of uiState; when that value is null, nothing is
            // shown.
            val state = viewModel?.uiState?.value
            val adapter = guestAdapter
            val configurator = configurator
            state?.let {
                val dialog = BottomSheetDialog(this)
                val sheetLayout = BottomSheetBookBinding.inflate(LayoutInflater.from(this))

                val pickerTime = sheetLayout.pickerTime
                val pickerDate = sheetLayout.pickerDate
                // Shared mutable Boolean, starting true, handed to both the confirm and the
                // dismiss listeners, so a change made by one is seen by the other.
                val dismissFlag = Ref.BooleanRef().apply { element = true }
                val recyclerTime = sheetLayout.timeList
                // Guest count stored in the booking params as a string; it drives the initial
                // scroll of the guest list.
                val currentTime = state.bookingParams?.guestsCount


                val listTime = ArrayList<String>()

                // Fills listTime with guest counts as strings, from the configured minimum to the
                // maximum, defaulting to 1 and 20; for a range of 2 to 4 it holds "2", "3", "4".
                fun setupTimeList() {
                    for (i in (state.permissions?.reservationConfiguration?.minGuestsCount
                        ?: 1)..(state.permissions?.reservationConfiguration?.maxGuestsCount
                        ?: 20)) {
                        listTime.add(i.toString())
                    }
                }

                setupTimeList()
                // Today's ISO date, passed to both picker listeners.
                val currentData = DateComparator.formatIsoDate(Date(Calendar.getInstance().timeInMillis))
                val isRu = configurator.isUseRuLocale

                // Days available for booking within the next three months.
                fun setupTimeCalendarList() = ArrayList<DateOption>().apply {

                    val start = Calendar.getInstance().timeInMillis

                    // End bound is three calendar months after now, read from a second Calendar
                    // instance.
                    val end = Calendar.getInstance().run {
                        add(Calendar.MONTH, 3)
                        timeInMillis
                    }
                    // One day in milliseconds after start, matched by the when below.
                    val tomorrow = start + (1000L * 60 * 60 * 24)
                    // Steps 86,400,000 ms at a time from now, so each candidate keeps the current
                    // time of day, giving roughly one candidate per day, about ninety in all.
                    for (time in start..end step (1000L * 60 * 60 * 24)) {
                        // When no work schedules are configured every day is offered; otherwise
                        // bookingValidDays decides for each day.
                        if (state.permissions?.reservationWorkSchedules.isNullOrEmpty() || state.bookingValidDays(time)) {
                            val timeData = when (time) {
                                start -> DateOption(
                                    DateComparator.formatIsoDate(Date(time)),
                                    DateComparator.formatWeekdayDayMonth(Date(time), isRu)
                                )

                                tomorrow -> DateOption(
                                    DateComparator.formatIsoDate(Date(time)),
                                    DateComparator.formatWeekdayDayMonth(Date(time), isRu)
                                )

                                else -> DateOption(
                                    DateComparator.formatIsoDate(Date(time)),
                                    DateComparator.formatWeekdayDayMonth(Date(time), isRu)
                                )
                            }
                            this.add(timeData)
                        }
                    }
                }

                // The titles feed the date picker's labels, and the values at the same indexes are
                // used to match the stored date.
                val goodTimeDate = setupTimeCalendarList()
                val allDateName = goodTimeDate.map { it.title }.toTypedArray()
                val allDateShow = goodTimeDate.map { it.value }.toTypedArray()
                // The times of the day the date picker starts at; turning it offers that day's.
                val timesFor = { date: String? -> state.generateTimeSlotsForDay(configurator.is12HourFormat, false, date).toTypedArray() }
                // Slots come from the stored date when it is still offered, otherwise from the
                // first offered date; with no dates at all, null is passed.
                val allTimeFiltered = timesFor(state.bookingParams?.date?.takeIf { it in allDateShow } ?: allDateShow.firstOrNull())
                // Current clock time, compared with each slot after that slot is converted to
                // 24-hour form.
                val nowTime = DateComparator.formatClockTime(Calendar.getInstance().time)

                // Returns -1 when no slot is later than nowTime.
                fun findFirstIndex(): Int {
                    return allTimeFiltered.indexOfFirst {
                        DateComparator.toTwentyFourHourTime(
                            it,
                            configurator.is12HourFormat
                        ) > nowTime
                    }
                }

                // Maps a slot string to its picker index, or -1 if absent.
                val actualPosition = { time: String -> allTimeFiltered.indexOf(time) }

                // The picker indexes allTimeFiltered directly, from 0 to size - 1, showing the
                // slot strings as labels.
                pickerTime.minValue = DEFAULT_VALUE
                pickerTime.maxValue = allTimeFiltered.size - 1
                pickerTime.displayedValues = allTimeFiltered
                pickerTime.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS

                // A stored time is restored only if it appears among the slots for the starting
                // date.
                val selectedTime = state.bookingParams?.timeFrom?.takeIf { it in allTimeFiltered }
                selectedTime?.let { timeIndex ->
                    pickerTime.value = actualPosition(timeIndex)
                }

                // Without a stored time, the picker starts at the first slot later than the
                // current time, or at the first slot when none is later.
                if (selectedTime == null) {
                    pickerTime.value = findFirstIndex().coerceAtLeast(DEFAULT_VALUE)
                }
                // Time-picker changes go to a listener that gets the date picker, today's date,
                // nowTime and the date values.
                pickerTime.setOnValueChangedListener(
                    DatePickerChangeListener(
                        requireActivity(),
                        pickerDate,
                        currentData,
                        nowTime,
                        configurator,
                        allDateShow
                    )
                )

                pickerDate.minValue = DEFAULT_VALUE
                pickerDate.maxValue = allDateName.size - 1
                pickerDate.displayedValues = allDateName
                pickerDate.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
                // The date picker is moved to the stored date only when that date is still in the
                // list; otherwise it stays at index 0.
                state.bookingParams?.date?.takeIf { it in allDateShow }?.let { pickerDate.value = allDateShow.indexOf(it) }

                // Date-picker changes go to a listener that gets the time picker, the date values
                // and timesFor, so it can rebuild the slots.
                pickerDate.setOnValueChangedListener(
                    TimePickerChangeListener(
                        requireActivity(),
                        pickerTime,
                        currentData,
                        nowTime,
                        configurator,
                        allDateShow,
                        timesFor
                    )
                )

                // Confirm reports the chosen date and time through DateAndTimeFrom, and shares
                // dismissFlag with the dismiss listener.
                val confirmClickListener = ConfirmClickListener(
                    dismissFlag,
                    { time, date ->
                        viewModel?.uiEvents?.let { channel ->
                            channel.trySendBlocking(BookingFormAction.DateAndTimeFrom(date, time))
                        }
                    },
                    sheetLayout,
                    allDateShow,
                    dialog
                )

                sheetLayout.confirm.setOnClickListener(confirmClickListener)

                // On dismiss, the DismissListener can report a guest count from the snapshot
                // state, using the same flag.
                dialog.setOnDismissListener(
                    DismissListener(
                        dismissFlag,
                        { guestsCount ->
                            viewModel?.uiEvents?.let { channel ->
                                channel.trySendBlocking(BookingFormAction.GuestsCount(guestsCount))
                            }
                        },
                        state
                    )
                )

                // Guest counts go to the injected adapter, which keeps this item click handler
                // after the sheet closes.
                adapter.submitData2(listTime, false)
                adapter.onItemClickListener = GuestItemHandler(requireActivity()) { guestsCount: String ->
                    viewModel?.uiEvents?.let { channel ->
                        channel.trySendBlocking(BookingFormAction.GuestsCount(guestsCount))
                    }
                }
                val manager = recyclerTime

                // The scroll is skipped when the guest count is the first one. Otherwise it lands
                // two positions before the guest count; for example, "5" scrolls to position 3.
                if (currentTime != null && listTime.first() != currentTime) manager
                    .scrollToPosition((currentTime.toInt() - 2))

                // The adapter is attached after the scroll request and before the sheet is shown.
                recyclerTime.adapter = (adapter)
                dialog.setContentView(sheetLayout.root)
                dialog.show()
            }
        }
    }


    /**
     * Runs only where this fragment is registered as a dismiss listener, and sends DateEmpty.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        viewModel?.uiEvents?.let { channel -> channel.trySendBlocking(BookingFormAction.DateEmpty) }
    }
}
