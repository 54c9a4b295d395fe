/*
 * Gives the reservation sheet typed access to its guests list, date and time pickers and confirm
 * button, with no bound values. The public constructor has mapBindings collect five slots, the
 * root and four ids from sViewsWithIds, and the private constructor casts them into fields. Unlike
 * the ordering sheets, inflate goes through DataBindingUtil rather than calling the constructor
 * directly.
 */
package databinding

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.NumberPicker
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import io.uployal.juicebar.R

/** Binding of reservation_bottom_sheet_dialog: guests list, date and time pickers and the confirm button. */
class ReservationBottomSheetDialogBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * Five slots for the root and the four ids, numbered 1 to 4. Any id missing from the layout
     * leaves a null slot and makes its field's cast throw.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds))

    val timeList: RecyclerView = bindings[1] as RecyclerView
    val pickerDate: NumberPicker = bindings[2] as NumberPicker
    val pickerTime: NumberPicker = bindings[3] as NumberPicker
    val confirm: MaterialButton = bindings[4] as MaterialButton

    init {
        (bindings[0] as View).tag = null
        // Registers this binding on the root for DataBindingUtil.getBinding.
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun invalidateAll() = requestRebind()

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {}

    companion object {
        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.time_list, 1)
            put(R.id.picker_date, 2)
            put(R.id.picker_time, 3)
            put(R.id.confirm, 4)
        }

        /**
         * DataBindingUtil.inflate chooses the binding class through data binding's layout mapper,
         * so this layout must map to this class or the returned value will not be this type.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ReservationBottomSheetDialogBinding =
            DataBindingUtil.inflate(inflater, R.layout.reservation_bottom_sheet_dialog, null, false)
    }
}
