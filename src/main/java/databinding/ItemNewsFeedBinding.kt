/*
 * Wraps the root of a news row in a binding with nothing to bind: setVariable refuses every id and
 * executeBindings is empty.
 */
package databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import io.uployal.juicebar.R

/** Binding of item_news_feed: a news row's root; the feed is drawn in Compose and binds nothing here. */
class ItemNewsFeedBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * Only the root is mapped, at index 0, because no id table is passed.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null))

    /**
     * The root is tagged with this binding so that it can be found from the view.
     */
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
}
