/*
 * Maps the onboarding pager layout to its pager, tab indicator and two buttons, and offers inflate
 * as the way to build it from a LayoutInflater. mapBindings fills five slots: the root at 0 and
 * the four views at 1 to 4, per sViewsWithIds. No variables are bound, so executeBindings writes
 * nothing.
 */
package databinding

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import io.uployal.juicebar.R

/** Binding of fragment_onboarding_view_pager: the pages, their indicator, Skip and Next. */
class FragmentOnboardingViewPagerBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds))

    val onboardingViewPager: ViewPager2 = bindings[1] as ViewPager2
    val tabLayoutPager: TabLayout = bindings[2] as TabLayout
    val btnSkip: MaterialButton = bindings[3] as MaterialButton
    val btnNext: MaterialButton = bindings[4] as MaterialButton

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

    companion object {
        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.onboarding_view_pager, 1)
            put(R.id.tab_layout_pager, 2)
            put(R.id.btn_skip, 3)
            put(R.id.btn_next, 4)
        }

        /**
         * Builds the binding with no DataBindingComponent. With attachToRoot true,
         * LayoutInflater.inflate returns the parent rather than the new view, so the new view is
         * taken as the parent's last child; a null parent then fails at root!!. With attachToRoot
         * false, the inflated view itself is bound.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): FragmentOnboardingViewPagerBinding =
            FragmentOnboardingViewPagerBinding(
                inflater.inflate(R.layout.fragment_onboarding_view_pager, root, attachToRoot).let {
                    if (attachToRoot) root!!.getChildAt(root.childCount - 1) else it
                },
                null
            )
    }
}
