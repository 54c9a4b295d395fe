/*
 * Maps the pre-orders layout to its swipe-refresh layout, list and empty/retry stub, and binds no
 * variables. mapBindings fills four slots: the root at 0, then swipe_refresh_layout, rv_pre_orders
 * and retry_btn at 1 to 3. Slot 3 is the stub's root, wrapped in a LayoutStubEmptyPreOrdersBinding
 * that retryBtn exposes. Because executeBindings is empty, nothing here changes the stub's
 * visibility.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.uployal.juicebar.R

/** Binding of fragment_pre_orders: the paged pre-orders list with pull-to-refresh and the empty/retry stub. */
class FragmentPreOrdersBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds))

    val swipeRefreshLayout: SwipeRefreshLayout = bindings[1] as SwipeRefreshLayout
    val rvPreOrders: RecyclerView = bindings[2] as RecyclerView
    /**
     * retryBtn is the binding of the whole stub, not a button view, so the stub's views are
     * reached through that binding.
     */
    val retryBtn: LayoutStubEmptyPreOrdersBinding = LayoutStubEmptyPreOrdersBinding(bindings[3] as View, bindingComponent)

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
            put(R.id.swipe_refresh_layout, 1)
            put(R.id.rv_pre_orders, 2)
            put(R.id.retry_btn, 3)
        }
    }
}
