/*
 * Fills a booking row's shop name and start date from the Booking set as ITEM. setVariable stores
 * the item and requests a rebind. hasPendingBindings always answers true, so every pass the
 * library runs calls executeBindings. The time view is exposed but not set here.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import bookings.Booking
import com.google.android.material.textview.MaterialTextView
import io.uployal.juicebar.R
import ua.com.wl.utils.DateFormatter

/** Binding of item_booking: a reservation row showing its shop and date; the adapter fills the time. */
class ItemBookingBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds))

    val tvShop: MaterialTextView = bindings[1] as MaterialTextView
    val tvDate: MaterialTextView = bindings[2] as MaterialTextView
    val tvTime: MaterialTextView = bindings[3] as MaterialTextView

    var item: Booking? = null
        private set

    init {
        (bindings[0] as View).tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Only ITEM is accepted; other ids return false.
        if (variableId != ITEM) return false
        item = variable as Booking?
        requestRebind()
        return true
    }

    override fun invalidateAll() = requestRebind()

    override fun hasPendingBindings(): Boolean = true

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        // With no item, the pass leaves the texts as they were, so a reused row keeps its last
        // booking's values.
        val booking = item ?: return
        // A booking without a shop clears the shop text.
        tvShop.text = booking.shop?.name
        tvDate.text = DateFormatter.formatDate(booking.datetimeFrom, true, false)
    }

    private companion object {
        const val ITEM = 8
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.tv_shop, 1)
            put(R.id.tv_date, 2)
            put(R.id.tv_time, 3)
        }
    }
}
