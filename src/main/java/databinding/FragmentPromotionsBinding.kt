/*
 * Maps the promotions layout to its swipe-refresh layout and list, with no variables to bind.
 * mapBindings fills three slots: the root at 0, swipe_refresh at 1 and recycler_view at 2, as
 * sViewsWithIds assigns them, and the two fields cast those slots. The init block clears the
 * root's tag, stores this binding under R.id.dataBinding on the root and calls invalidateAll. That
 * call only requests a rebind, which executeBindings answers with no writes.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.uployal.juicebar.R

/** Binding of fragment_promotions: the paged promotions list with pull-to-refresh. */
class FragmentPromotionsBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds))

    val swipeRefresh: SwipeRefreshLayout = bindings[1] as SwipeRefreshLayout
    val recyclerView: RecyclerView = bindings[2] as RecyclerView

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
            put(R.id.swipe_refresh, 1)
            put(R.id.recycler_view, 2)
        }
    }
}
