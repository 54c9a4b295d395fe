/*
 * Binds the pick-up date-time bottom sheet, exposing a number picker for the day, a time picker
 * and a confirm button. It has no variables, so any picker values or click handling are set
 * outside it. The companion's inflate builds the view tree without a parent and wraps it in this
 * binding.
 */
package databinding

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.NumberPicker
import android.widget.TimePicker
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.button.MaterialButton
import io.uployal.juicebar.R

/** Binding of ordering_date_time_bottom_sheet_dialog: the pick-up day picker, the time picker and the confirm button. */
class OrderingDateTimeBottomSheetDialogBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * Four slots: the root at 0, then the date picker, time picker and confirm button at 1 to 3,
     * as sViewsWithIds assigns them.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds))

    val datePicker: NumberPicker = bindings[1] as NumberPicker
    val timePicker: TimePicker = bindings[2] as TimePicker
    val confirmButton: MaterialButton = bindings[3] as MaterialButton

    init {
        (bindings[0] as View).tag = null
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
            put(R.id.date_picker, 1)
            put(R.id.time_picker, 2)
            put(R.id.confirm_button, 3)
        }

        /**
         * With a null parent and attachToRoot false, the view is returned unattached and its root
         * layout_ attributes are not turned into LayoutParams; the binding gets a null
         * DataBindingComponent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): OrderingDateTimeBottomSheetDialogBinding =
            OrderingDateTimeBottomSheetDialogBinding(
                inflater.inflate(R.layout.ordering_date_time_bottom_sheet_dialog, null, false),
                null
            )
    }
}
