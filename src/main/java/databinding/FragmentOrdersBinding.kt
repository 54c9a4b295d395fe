/*
 * Maps the orders layout to its swipe-refresh layout, orders list and empty stub, and shows the
 * stub only for a guest. setVariable stores the OrdersFragmentVM and calls invalidateAll, which
 * sets isDirty under the lock and schedules a rebind. executeBindings clears the flag and sets the
 * stub's visibility from the current loginWithoutRegistration value; a null view model or value
 * hides the stub. No observer is registered on that value, so a later change reaches the stub only
 * through another setVariable or invalidateAll.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.uployal.juicebar.R
import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment
import ua.com.wl.presentation.screens.purchases.orders.OrdersFragmentVM

/** Binding of fragment_orders: the paged orders list with pull-to-refresh and the empty stub. */
class FragmentOrdersBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds))

    val swipeRefresh: SwipeRefreshLayout = bindings[1] as SwipeRefreshLayout
    val recyclerViewOrders: RecyclerView = bindings[2] as RecyclerView
    /**
     * Slot 3 is the stub's root, wrapped in its own LayoutStubEmptyOrdersBinding; executeBindings
     * toggles that root's visibility.
     */
    val orderButton: LayoutStubEmptyOrdersBinding = LayoutStubEmptyOrdersBinding(bindings[3] as View, bindingComponent)

    init {
        (bindings[0] as View).tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /** The screen's view model: its guest flag shows or hides the empty stub. */
    var viewModel: OrdersFragmentVM? = null
        private set

    /**
     * Guarded by this object's lock. It stays true until executeBindings runs, and
     * hasPendingBindings reports it.
     */
    private var isDirty = true

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != BaseMvvmFragment.VIEW_MODEL_VARIABLE) return false
        viewModel = variable as OrdersFragmentVM?
        invalidateAll()
        return true
    }

    override fun invalidateAll() {
        synchronized(this) { isDirty = true }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { isDirty }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        // Clearing the flag before reading viewModel means a setVariable that arrives during this
        // pass sets the flag again and gets its own rebind.
        synchronized(this) { isDirty = false }
        val vm = viewModel
        // The stub (with its sign-in button) shows for a guest, whose orders are not loaded.
        val isStubShown = vm?.loginWithoutRegistration?.value == true
        orderButton.root.visibility = if (isStubShown) View.VISIBLE else View.GONE
    }

    private companion object {
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.swipe_refresh, 1)
            put(R.id.recycler_view_orders, 2)
            put(R.id.order_button, 3)
        }
    }
}
