/*
 * Puts a time string on a single button. setVariable stores the String under ITEM and invalidates
 * the binding, and executeBindings clears the synchronized dirty flag and copies the string to the
 * button's text.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.button.MaterialButton
import io.uployal.juicebar.R

/** Binding of item_time: the time button, whose text is the bound time. */
class ItemTimeBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * mapBindings allocates 2 slots, and the button is in slot 1.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds))

    val timeButton: MaterialButton = bindings[1] as MaterialButton

    /**
     * A null value clears the button's text instead of keeping the old one.
     */
    var item: String? = null
        private set

    /**
     * Starts true and is guarded by synchronized(this) in every read and write below.
     */
    private var dirty = true

    init {
        (bindings[0] as View).tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != ITEM) return false
        // A value of another type fails the cast.
        item = variable as String?
        invalidateAll()
        return true
    }

    override fun invalidateAll() {
        synchronized(this) { dirty = true }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirty }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        // Cleared under the lock before the text is written, so an invalidation during the write
        // leaves the binding dirty.
        synchronized(this) { dirty = false }
        timeButton.text = item
    }

    private companion object {
        const val ITEM = 8
        val sViewsWithIds = SparseIntArray().apply {
            // The button id is the only entry, mapped to slot 1.
            put(R.id.time_button, 1)
        }
    }
}
