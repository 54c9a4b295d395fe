/*
 * Exposes the rubrics screen's views and keeps one live observation on the view model's paging
 * state. mapBindings fills nine slots, with the root MotionLayout in slot 0 and eight id-mapped
 * views in slots 1 to 8. setVariable stores the view model and registers its pagingUiState under
 * local field 0. onFieldChange reports no change and executeBindings is empty, so updates to that
 * state never rebind any view.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import io.uployal.juicebar.R
import ua.com.wl.presentation.screens.offers.rubrics.RubricsFragmentVM

/** Binding of fragment_rubrics: the shop card, the rubric tabs and pager and the cart card; the screen fills them. */
class RubricsFragmentBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 1) {

    /**
     * Nine slots: the root plus the eight ids in sViewsWithIds.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds))

    /**
     * Slot 0 is the layout's root, so this field is the same view as root.
     */
    val motionLayout: MotionLayout = bindings[0] as MotionLayout
    val selectShopCard: MaterialCardView = bindings[1] as MaterialCardView
    val shopInfo: TextView = bindings[2] as TextView
    val routeView: TextView = bindings[3] as TextView
    val phoneView: TextView = bindings[4] as TextView
    val rubricsTabs: TabLayout = bindings[5] as TabLayout
    val rubricsPager: ViewPager2 = bindings[6] as ViewPager2
    val cartMotionLayout: MotionLayout = bindings[7] as MotionLayout
    val cartCard: MaterialCardView = bindings[8] as MaterialCardView

    /**
     * Only setVariable writes this field. Outside code reads it.
     */
    var viewModel: RubricsFragmentVM? = null
        private set

    init {
        motionLayout.tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Only the id in VIEW_MODEL is accepted. Any other id stores nothing and returns false, so
        // the caller learns that the variable was not taken.
        if (variableId != VIEW_MODEL) return false
        viewModel = variable as RubricsFragmentVM?
        // The layout follows the rubrics' loading state, as its generated binding would: the
        // observation is what starts the shop's rubrics loading.
        updateLiveDataRegistration(0, viewModel?.pagingUiState)
        // Passing null unregisters the previous observation at index 0. A different view model
        // replaces it, so only one state is observed at a time.
        return true
    }

    override fun invalidateAll() = requestRebind()

    override fun hasPendingBindings(): Boolean = false

    /**
     * Always false, so a new pagingUiState value marks nothing dirty and does not trigger a
     * rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {}

    private companion object {
        /**
         * This must equal the id the caller passes to setVariable. A mismatch makes setVariable
         * return false and leaves viewModel null.
         */
        const val VIEW_MODEL = 18
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.select_shop_card, 1)
            put(R.id.shop_info, 2)
            put(R.id.route_view, 3)
            put(R.id.phone_view, 4)
            put(R.id.rubrics_tabs, 5)
            put(R.id.rubrics_pager, 6)
            put(R.id.cart_motion_layout, 7)
            put(R.id.cart_card, 8)
        }
    }
}
