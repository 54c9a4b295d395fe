/*
 * Exposes the date heading's text view, which is also the layout's root. Nothing is bound by
 * variable, so the holder sets the text itself.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import io.uployal.juicebar.R

/** Binding of item_list_separator_date: the date heading between list rows; its holder fills the text. */
class ItemListSeparatorDateBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * With one slot and no id table, mapBindings returns just the root, the TextView at index 0.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null))

    val separatorDateText: TextView = bindings[0] as TextView

    init {
        // mapBindings has already read the root's tag, so clearing it leaves the tag free.
        separatorDateText.tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun invalidateAll() = requestRebind()

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {}
}
