/*
 * Holds the payment type sheet's views for data binding but binds no values into them. The public
 * constructor has mapBindings fill three slots: slot 0 is the root, and the other two come from
 * the ids in sViewsWithIds. The private constructor then casts those slots into the picker and
 * button fields. inflate builds the view tree and hands it to that path, and the caller fills and
 * reads the picker itself.
 */
package databinding

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.NumberPicker
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.button.MaterialButton
import io.uployal.juicebar.R

/** Binding of ordering_payment_type_bottom_sheet_dialog: the payment method picker and its confirm button. */
class OrderingPaymentTypeBottomSheetDialogBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * The slot count of 3 must cover the highest index in sViewsWithIds. If a listed id is absent
     * from the layout, its slot stays null and the field cast below throws.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds))

    val paymentTypePicker: NumberPicker = bindings[1] as NumberPicker
    val confirmButton: MaterialButton = bindings[2] as MaterialButton

    init {
        (bindings[0] as View).tag = null
        // Lets DataBindingUtil.getBinding(root) return this object later.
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
            put(R.id.payment_type_picker, 1)
            put(R.id.confirm_button, 2)
        }

        /**
         * Inflates with no parent and attachToRoot false, so the root is left unattached for the
         * dialog to place, and no binding component is passed.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): OrderingPaymentTypeBottomSheetDialogBinding =
            OrderingPaymentTypeBottomSheetDialogBinding(
                inflater.inflate(R.layout.ordering_payment_type_bottom_sheet_dialog, null, false),
                null
            )
    }
}
