/*
 * Gives the cart screen its recycler view and order button, cast from slots 1 and 2 of a
 * three-slot array built from the inflated tree. Nothing is bound from data: executeBindings is
 * empty and no field is observed, so the list contents and button clicks come from code outside
 * the binding.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import io.uployal.juicebar.R

/** Binding of fragment_cart: the cart's offers and the order button; the screen fills them itself. */
class FragmentCartBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds))

    val recyclerView: RecyclerView = bindings[1] as RecyclerView
    val orderButton: MaterialButton = bindings[2] as MaterialButton

    init {
        (bindings[0] as View).tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * Id 18 is reported as set, but the value is dropped, so supplying a view model changes
     * nothing here.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = variableId == VIEW_MODEL

    override fun invalidateAll() = requestRebind()

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {}

    private companion object {
        const val VIEW_MODEL = 18
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.recycler_view, 1)
            put(R.id.order_button, 2)
        }
    }
}
