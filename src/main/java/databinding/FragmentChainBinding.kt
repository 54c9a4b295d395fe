/*
 * Wraps the inflated chain screen. The constructor maps its views into numbered slots by id, and
 * the properties read each view from its slot. The view model arrives through setVariable. Binding
 * is a one-time subscription: once a lifecycle owner is present, executeBindings ties the chain
 * name to the view model's chain LiveData and records that view model in observed, and after that
 * hasPendingBindings is false. Setting a different view model makes the binding pending again. If
 * no owner is set when bindings run, nothing is subscribed and the binding stays pending for a
 * later rebind.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView
import eightbitlab.com.blurview.BlurView
import io.uployal.juicebar.R
import ua.com.wl.presentation.screens.chain.ChainFragmentVM

/** Binding of fragment_chain: the chain's images under a blurred tab strip, its name and its info pages. */
class FragmentChainBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * There are seven slots: the root at index 0 and the six ids in sViewsWithIds. The null
     * argument means the layout includes no other layouts.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds))

    /**
     * The root is the refresh layout, so this is the same view as slot 0.
     */
    val swipeRefreshLayout: SwipeRefreshLayout = root as SwipeRefreshLayout
    val imagesViewPager: ViewPager2 = bindings[1] as ViewPager2
    val blurView: BlurView = bindings[2] as BlurView
    val imagesTabLayout: TabLayout = bindings[3] as TabLayout
    val chainName: MaterialTextView = bindings[4] as MaterialTextView
    val infoTabLayout: TabLayout = bindings[5] as TabLayout
    val infoViewPager: ViewPager2 = bindings[6] as ViewPager2

    var viewModel: ChainFragmentVM? = null
        private set

    /**
     * This is compared by identity, so a new view model instance is subscribed even when it equals
     * the old one.
     */
    private var observed: Any? = null

    init {
        (bindings[0] as View).tag = null
        // Tags the root with this binding so the binding can be found again from the view.
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != VIEW_MODEL) return false
        viewModel = variable as ChainFragmentVM?
        invalidateAll()
        return true
    }

    override fun invalidateAll() = requestRebind()

    /** Pending until the view model's values are observed (which needs the lifecycle owner). */
    override fun hasPendingBindings(): Boolean = viewModel != null && observed !== viewModel

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        // The chain's name follows the stored chain once the screen's lifecycle owner is set.
        val vm = viewModel
        val owner = lifecycleOwner
        if (vm != null && owner != null && observed !== vm) {
            observed = vm
            // A null chain leaves the name empty. As with any LiveData, updates reach the view
            // only while the owner is at least started.
            vm.chain.observe(owner) { chainName.text = it?.name }
        }
    }

    private companion object {
        /**
         * setVariable accepts only this id. Any other id returns false and leaves the view model
         * unchanged.
         */
        const val VIEW_MODEL = 18
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.images_view_pager, 1)
            put(R.id.blur_view, 2)
            put(R.id.images_tab_layout, 3)
            put(R.id.chain_name, 4)
            put(R.id.info_tab_layout, 5)
            put(R.id.info_view_pager, 6)
        }
    }
}
