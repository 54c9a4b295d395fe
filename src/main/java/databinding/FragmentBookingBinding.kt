/*
 * Renders one booking from the view model's LiveData. Setting the view model through setVariable
 * requests a rebind. executeBindings registers the booking LiveData as local field 0. Each new
 * value makes onFieldChange answer true, which schedules another pass that rewrites the texts and
 * ends the refresh spinner.
 */
package databinding

import android.text.format.DateFormat
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import io.uployal.juicebar.R
import ua.com.wl.presentation.screens.bookings.booking.BookingFragmentVM
import ua.com.wl.utils.DateFormatter

/**
 * Binding of fragment_booking: the booking's shop, address, time, guests and status from the view
 * model's booking, the share and reject buttons and the pull-to-refresh layout, which stops
 * refreshing when the booking arrives.
 */
class FragmentBookingBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 1) {

    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds))

    /**
     * The refresh layout is the root itself at slot 0, so it is cast here and its tag is cleared
     * through this property.
     */
    val refreshLayout: SwipeRefreshLayout = bindings[0] as SwipeRefreshLayout
    val textBookingShop: TextView = bindings[1] as TextView
    val textBookingAddress: TextView = bindings[2] as TextView
    val textBookingTime: TextView = bindings[3] as TextView
    val textBookingGuests: TextView = bindings[4] as TextView
    val textBookingStatus: TextView = bindings[5] as TextView
    val shareButton: MaterialButton = bindings[6] as MaterialButton
    val rejectButton: MaterialButton = bindings[7] as MaterialButton

    var viewModel: BookingFragmentVM? = null
        private set

    init {
        refreshLayout.tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != VIEW_MODEL) return false
        viewModel = variable as BookingFragmentVM?
        requestRebind()
        return true
    }

    override fun invalidateAll() = requestRebind()

    override fun hasPendingBindings(): Boolean = true

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = localFieldId == BOOKING

    override fun executeBindings() {
        val bookingData = viewModel?.booking
        // Registering before the null return keeps the observer attached even while the value is
        // still null, so the first loaded booking triggers a rebind.
        updateLiveDataRegistration(BOOKING, bookingData)
        // A missing view model or booking stops the pass here, leaving the texts and spinner as
        // they were.
        val booking = bookingData?.value ?: return
        refreshLayout.isRefreshing = false
        textBookingShop.text = booking.shop?.name
        textBookingAddress.text = booking.shop?.address
        // Only the ends that are present are shown: both give "from – to", one gives just that
        // time, and none gives an empty line. The last argument is true when the device is not set
        // to 24-hour time.
        textBookingTime.text = listOfNotNull(booking.datetimeFrom, booking.datetimeTo)
            .joinToString(" – ") { DateFormatter.formatDate(it, false, !DateFormat.is24HourFormat(root.context)) }
        // The guest count is passed into the resource string as text, so 4 becomes "4".
        textBookingGuests.text = root.context.getString(R.string.SHARE_RESERVATION_GUESTS_AMOUNT, booking.guestsCount.toString())
        textBookingStatus.text = booking.status
    }

    private companion object {
        const val VIEW_MODEL = 18
        const val BOOKING = 0
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.text_booking_shop, 1)
            put(R.id.text_booking_address, 2)
            put(R.id.text_booking_time, 3)
            put(R.id.text_booking_guests, 4)
            put(R.id.text_booking_status, 5)
            put(R.id.share_button, 6)
            put(R.id.reject_button, 7)
        }
    }
}
