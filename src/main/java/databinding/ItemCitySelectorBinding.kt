/*
 * Shows a city to choose from. setVariable keeps the City and schedules a rebind, and
 * executeBindings writes its name and shows the marker only when isNative is true. Only the item
 * variable is accepted, and the dirty flag stays set from invalidateAll until that pass.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import city.City
import com.google.android.material.textview.MaterialTextView
import io.uployal.juicebar.R

/** Binding of item_city_selector: a city to choose, marked when it is the person's own. */
class ItemCitySelectorBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds))

    val cityName: MaterialTextView = bindings[1] as MaterialTextView
    val citySelected: MaterialTextView = bindings[2] as MaterialTextView

    var item: City? = null
        private set

    init {
        (bindings[0] as View).tag = null
        root.setTag(R.id.dataBinding, this)
        // The first pass is requested here, so a row with no item yet binds null, giving an empty
        // name and a hidden marker.
        invalidateAll()
    }

    /**
     * Returns true only for ITEM; any other id changes nothing.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != ITEM) return false
        item = variable as City?
        invalidateAll()
        return true
    }

    /** Set when the variables or an observed value change, cleared once the views show them. */
    private var dirty = true

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = dirty

    /**
     * No observable is registered, so edits to the City object show only after another setVariable
     * call.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        dirty = false
        val city = item
        cityName.text = city?.name
        citySelected.visibility = if (city?.isNative == true) View.VISIBLE else View.GONE
    }

    private companion object {
        const val ITEM = 8
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.city_name, 1)
            put(R.id.city_selected, 2)
        }
    }
}
