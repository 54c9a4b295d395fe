/*
 * Writes the name and percent of a Promotion into the two text views of an order's promotion row.
 * Assigning the item through setVariable under ITEM invalidates the binding and requests a rebind.
 * executeBindings then copies both values from the stored item.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import io.uployal.juicebar.R
import promotion.Promotion

/** Binding of item_order_promo: a promotion applied to the order: its name and percent, from the bound item. */
class ItemOrderPromoBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * A 3-slot array is built, and the name and percent views land in slots 1 and 2.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds))

    val promoNameTextView: TextView = bindings[1] as TextView
    val promoPercentTextView: TextView = bindings[2] as TextView

    /**
     * A null item makes executeBindings return early, leaving the texts from the last non-null
     * item.
     */
    var item: Promotion? = null
        private set

    private var dirty = false

    init {
        (bindings[0] as View).tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Ids other than ITEM return false without changing anything.
        if (variableId != ITEM) return false
        item = variable as Promotion?
        invalidateAll()
        return true
    }

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = dirty

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        // Clearing the flag first means a null item still ends the pending state.
        dirty = false
        val item = item ?: return
        promoNameTextView.text = item.name
        // The percent value goes to the view unchanged.
        promoPercentTextView.text = item.percent
    }

    private companion object {
        /**
         * The id callers must pass to setVariable for the item.
         */
        const val ITEM = 8
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.promo_name_text_view, 1)
            put(R.id.promo_percent_text_view, 2)
        }
    }
}
