/*
 * Shows one slider image. setVariable stores its address and schedules a rebind, and
 * executeBindings hands that address to the load extension for the image view. The dirty flag
 * stays set from invalidateAll until that pass.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import io.uployal.juicebar.R
import ua.com.wl.utils.load

/** Binding of item_image: one image of a slider, loaded from its address. */
class ItemImageBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds))

    val imageView: AppCompatImageView = bindings[1] as AppCompatImageView

    var item: String? = null
        private set

    init {
        (bindings[0] as View).tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Only ITEM is used, and its value must be a String or null.
        if (variableId != ITEM) return false
        item = variable as String?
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
     * Nothing is observed, so a new address shows only after setVariable.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        dirty = false
        // On every pass the stored address, even when null, goes to load, and the two other
        // arguments are null.
        imageView.load(item, null, null)
    }

    private companion object {
        const val ITEM = 8
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.image_view, 1)
        }
    }
}
