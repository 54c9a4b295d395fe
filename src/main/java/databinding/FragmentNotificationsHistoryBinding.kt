/*
 * Maps the notification history layout onto NotificationsHistoryBinding and passes that superclass
 * the swipe-refresh layout and the list. mapBindings fills three slots: the root at 0 and the two
 * views at the indexes sViewsWithIds gives them. Those slots are cast in the superclass call,
 * before this class's init block clears the root's tag and registers the binding on the root. No
 * variables or observed fields exist, so executeBindings writes nothing.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.NotificationsHistoryBinding
import io.uployal.juicebar.R

/** Binding of fragment_notifications_history: the paged notification list with pull-to-refresh; the fragment fills it. */
class FragmentNotificationsHistoryBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : NotificationsHistoryBinding(bindingComponent, root, bindings[1] as SwipeRefreshLayout, bindings[2] as RecyclerView) {

    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds))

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

    /**
     * These indexes must match the casts in the superclass call: refresh_layout goes to 1 and
     * recycler_view to 2.
     */
    private companion object {
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.refresh_layout, 1)
            put(R.id.recycler_view, 2)
        }
    }
}
