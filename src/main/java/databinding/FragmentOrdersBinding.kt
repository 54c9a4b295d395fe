package databinding

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.uployal.juicebar.R
import state.LoadingState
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
    val orderButton: LayoutStubEmptyOrdersBinding = LayoutStubEmptyOrdersBinding(bindings[3] as View, bindingComponent)

    init {
        (bindings[0] as View).tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    var viewModel: OrdersFragmentVM? = null
        private set

    // Set while the views wait for a bind pass (the screen invalidates on each loading state).
    private var dirty = true

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != VIEW_MODEL) return false
        viewModel = variable as OrdersFragmentVM?
        invalidateAll()
        return true
    }

    override fun invalidateAll() {
        synchronized(this) { dirty = true }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirty }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /** The stub shows for a guest (with its sign-in button) or once the loaded list is empty. */
    override fun executeBindings() {
        synchronized(this) { dirty = false }
        val guest = viewModel?.loginWithoutRegistration?.value == true
        val empty = (viewModel?.states?.value as? LoadingState.Loaded)?.isEmpty == true
        orderButton.root.visibility = if (guest || empty) View.VISIBLE else View.GONE
        orderButton.button.visibility = if (guest) View.VISIBLE else View.GONE
    }

    private companion object {
        const val VIEW_MODEL = 18
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.swipe_refresh, 1)
            put(R.id.recycler_view_orders, 2)
            put(R.id.order_button, 3)
        }
    }
}
