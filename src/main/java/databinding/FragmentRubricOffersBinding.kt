/*
 * Maps the rubric offers layout's views into typed fields and keeps the screen's view model, but
 * binds nothing itself. The secondary constructor runs mapBindings over the root with nine slots:
 * slot 0 is the root, and slots 1 to 8 come from sViewsWithIds. The private constructor then casts
 * each slot to its field. Construction stores the binding on the root and requests a rebind. That
 * pass changes nothing, because hasPendingBindings is always false and executeBindings is empty,
 * so all view content is set outside this class.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import io.uployal.juicebar.R
import ua.com.wl.presentation.screens.offers.rubrics.rubric.RubricOffersFragmentVM

/** Binding of fragment_rubric_offers: one rubric's paged offers with its empty, guest and no-connection labels; the screen fills them. */
class FragmentRubricOffersBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds))

    val swipeRefresh: SwipeRefreshLayout = bindings[1] as SwipeRefreshLayout
    val recyclerView: RecyclerView = bindings[2] as RecyclerView
    val labelsGroup: LinearLayout = bindings[3] as LinearLayout
    val labelNotLoggedIn: TextView = bindings[4] as TextView
    val tvNotLoggedIn: TextView = bindings[5] as TextView
    val btnLogin: MaterialButton = bindings[6] as MaterialButton
    val labelNoConnection: TextView = bindings[7] as TextView
    val actionReconnect: MaterialButton = bindings[8] as MaterialButton

    var viewModel: RubricOffersFragmentVM? = null
        private set

    init {
        (bindings[0] as View).tag = null
        // Stores this binding on the root under R.id.dataBinding, which is where
        // DataBindingUtil.getBinding(root) looks it up.
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Only the VIEW_MODEL id is accepted; any other id returns false so the caller knows this
        // binding holds no such variable. No rebind is requested, since no view here reads the
        // view model.
        if (variableId != VIEW_MODEL) return false
        viewModel = variable as RubricOffersFragmentVM?
        return true
    }

    override fun invalidateAll() = requestRebind()

    /**
     * Always false, so executePendingBindings returns before it reaches executeBindings.
     */
    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {}

    private companion object {
        const val VIEW_MODEL = 18
        /**
         * Maps each view id to its slot in the bindings array. The casts in the fields depend on
         * these slot numbers, so changing one side alone fails at construction.
         */
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.swipe_refresh, 1)
            put(R.id.recycler_view, 2)
            put(R.id.labels_group, 3)
            put(R.id.label_not_logged_in, 4)
            put(R.id.tv_not_logged_in, 5)
            put(R.id.btn_login, 6)
            put(R.id.label_no_connection, 7)
            put(R.id.action_reconnect, 8)
        }
    }
}
