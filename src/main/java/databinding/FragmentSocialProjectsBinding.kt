/*
 * Exposes the social projects screen's tab strip and pager as typed fields; the layout declares no
 * variables. mapBindings fills three slots: the root at 0, the tabs at 1 and the pager at 2.
 * setVariable rejects every id and executeBindings is empty, so all content of the tabs and pager
 * is set outside this class.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import io.uployal.juicebar.R

/** Binding of fragment_social_projects: the tabs and the pager of the two project lists. */
class FragmentSocialProjectsBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds))

    val tabLayout: TabLayout = bindings[1] as TabLayout
    val viewPager: ViewPager2 = bindings[2] as ViewPager2

    init {
        (bindings[0] as View).tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * No variable is held, so every id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun invalidateAll() = requestRebind()

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {}

    private companion object {
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.tab_layout, 1)
            put(R.id.view_pager, 2)
        }
    }
}
