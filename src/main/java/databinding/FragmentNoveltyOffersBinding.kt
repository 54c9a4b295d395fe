/*
 * Maps the novelty offers layout to its swipe-refresh layout, list and loader, and keeps a
 * NoveltyOffersFragmentVM handed in through setVariable. mapBindings fills four slots: the root at
 * 0 and the three views at 1 to 3, as sViewsWithIds numbers them. The view model is only stored.
 * Because executeBindings is empty and hasPendingBindings is false, setting it changes no view.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ProgressBar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.uployal.juicebar.R
import ua.com.wl.presentation.screens.offers.novelty.NoveltyOffersFragmentVM

/** Binding of fragment_novelty_offers: the paged novelty list with pull-to-refresh and a loader; the screen fills them. */
class FragmentNoveltyOffersBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds))

    val swipeRefresh: SwipeRefreshLayout = bindings[1] as SwipeRefreshLayout
    val recyclerView: RecyclerView = bindings[2] as RecyclerView
    val loader: ProgressBar = bindings[3] as ProgressBar

    var viewModel: NoveltyOffersFragmentVM? = null
        private set

    init {
        (bindings[0] as View).tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * Any id other than VIEW_MODEL returns false and leaves viewModel as it is. Under VIEW_MODEL,
     * null clears the stored model and a value of another type makes the cast throw.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != VIEW_MODEL) return false
        viewModel = variable as NoveltyOffersFragmentVM?
        return true
    }

    override fun invalidateAll() = requestRebind()

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {}

    private companion object {
        const val VIEW_MODEL = 18
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.swipe_refresh, 1)
            put(R.id.recycler_view, 2)
            put(R.id.loader, 3)
        }
    }
}
