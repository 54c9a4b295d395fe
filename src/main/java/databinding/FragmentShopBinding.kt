/*
 * Binds the shop screen's views and, once both a view model and a lifecycle owner are present,
 * keeps the shop name text in step with the view model's shop LiveData. setVariable stores the
 * view model and requests a rebind. hasPendingBindings reports work while that view model has not
 * been observed yet, which lets the bind pass reach executeBindings. executeBindings registers one
 * observer per view model instance and records it in observed, so later passes add no second
 * observer. The remaining views are only exposed for the fragment to drive.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView
import eightbitlab.com.blurview.BlurView
import io.uployal.juicebar.R
import ua.com.wl.presentation.screens.shop.ShopFragmentVM

/** Binding of fragment_shop: the shop's images under a blurred tab strip, its name and its info pages. */
class FragmentShopBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds))

    /**
     * The root itself is the SwipeRefreshLayout; it is cast directly instead of being read from a
     * slot.
     */
    val swipeRefreshLayout: SwipeRefreshLayout = root as SwipeRefreshLayout
    val rootLayout: LinearLayout = bindings[1] as LinearLayout
    val viewPager: ViewPager2 = bindings[2] as ViewPager2
    val blurView: BlurView = bindings[3] as BlurView
    val tabLayout: TabLayout = bindings[4] as TabLayout
    val shopName: MaterialTextView = bindings[5] as MaterialTextView
    val infoTabLayout: TabLayout = bindings[6] as TabLayout
    val infoViewPager: ViewPager2 = bindings[7] as ViewPager2

    var viewModel: ShopFragmentVM? = null
        private set

    /**
     * Holds the view model whose shop is already observed. The comparison is by identity, so
     * setting the same instance again adds no observer, while a new instance gets its own.
     */
    private var observed: Any? = null

    init {
        (bindings[0] as View).tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != VIEW_MODEL) return false
        viewModel = variable as ShopFragmentVM?
        invalidateAll()
        return true
    }

    override fun invalidateAll() = requestRebind()

    /** Pending until the view model's values are observed (which needs the lifecycle owner). */
    override fun hasPendingBindings(): Boolean = viewModel != null && observed !== viewModel

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        // The shop's name follows the stored shop once the screen's lifecycle owner is set.
        val vm = viewModel
        val owner = lifecycleOwner
        // With no lifecycle owner yet, nothing is observed and observed is left unchanged, so
        // hasPendingBindings keeps reporting work and a later pass retries. For example, a view
        // model set before the owner is skipped on the first pass and observed on the first pass
        // after the owner is set.
        if (vm != null && owner != null && observed !== vm) {
            observed = vm
            // A null shop, or a shop with a null name, clears the text.
            vm.shop.observe(owner) { shopName.text = it?.name }
        }
    }

    private companion object {
        const val VIEW_MODEL = 18
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.root_layout, 1)
            put(R.id.view_pager, 2)
            put(R.id.blur_view, 3)
            put(R.id.tab_layout, 4)
            put(R.id.shop_name, 5)
            put(R.id.info_tab_layout, 6)
            put(R.id.info_view_pager, 7)
        }
    }
}
