/*
 * Gives the search offers screen typed access to its root FrameLayout, its results list and its
 * progress bar, and keeps the view model it is handed. mapBindings fills three slots: slot 0 is
 * the root, and slots 1 and 2 are the ids in sViewsWithIds. Nothing is bound from the view model,
 * because hasPendingBindings is always false and executeBindings is empty, so every view is set
 * from outside.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import io.uployal.juicebar.R
import ua.com.wl.presentation.screens.offers.search.SearchOffersFragmentVM

/** Binding of fragment_search_offers: the paged results list and its progress bar; the screen fills them. */
class FragmentSearchOffersBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds))

    /**
     * Slot 0 is the root, so rootLayout and root are the same view. The root must be a
     * FrameLayout, or the cast throws during construction.
     */
    val rootLayout: FrameLayout = bindings[0] as FrameLayout
    val recyclerView: RecyclerView = bindings[1] as RecyclerView
    val progressBar: ProgressBar = bindings[2] as ProgressBar

    var viewModel: SearchOffersFragmentVM? = null
        private set

    init {
        rootLayout.tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Any id other than VIEW_MODEL returns false. Storing the view model needs no rebind,
        // since no view here reads it.
        if (variableId != VIEW_MODEL) return false
        viewModel = variable as SearchOffersFragmentVM?
        return true
    }

    override fun invalidateAll() = requestRebind()

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {}

    private companion object {
        const val VIEW_MODEL = 18
        /**
         * Slot numbers must match the casts above: the list is at 1 and the progress bar at 2.
         */
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.recycler_view, 1)
            put(R.id.progress_bar, 2)
        }
    }
}
