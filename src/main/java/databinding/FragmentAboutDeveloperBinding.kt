/*
 * Exposes the about screen's version text view. The constructor maps the tree into a two-slot
 * array, with slot 1 being the view with id version_text. The binding itself sets no text, refuses
 * every variable and binds nothing.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import io.uployal.juicebar.R

/** Binding of fragment_about_developer: the version line, which the fragment fills; the layout binds no variables. */
class FragmentAboutDeveloperBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * The length of 2 covers the root at slot 0 and the version view at slot 1.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds))

    /**
     * Cast from slot 1. If the layout lacks version_text, the slot is null and construction
     * throws.
     */
    val versionText: TextView = bindings[1] as TextView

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
            put(R.id.version_text, 1)
        }
    }
}
