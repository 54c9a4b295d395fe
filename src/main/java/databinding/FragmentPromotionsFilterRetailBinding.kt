/*
 * Maps the retail promotions filter layout to its radio group and binds nothing else. mapBindings
 * gets a count of 2 and the single-entry id table, so slot 1 holds types_radio_group and slot 0
 * holds the root. Because hasPendingBindings returns false and executeBindings is empty, the
 * invalidateAll call from the init block leads to no writes. The group's state is set only from
 * outside this class.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.RadioGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import io.uployal.juicebar.R

/** Binding of fragment_promotions_filter_retail: the overall types to filter by; the fragment checks them. */
class FragmentPromotionsFilterRetailBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds))

    val typesRadioGroup: RadioGroup = bindings[1] as RadioGroup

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

    private companion object {
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.types_radio_group, 1)
        }
    }
}
