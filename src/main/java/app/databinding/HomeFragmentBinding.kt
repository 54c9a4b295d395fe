/*
 * A data binding for the home screen layout that only locates views and carries a view model; it
 * never writes to the views. The secondary constructor asks mapBindings for 29 slots. The property
 * initialisers cast each slot to its view type, and init registers the binding on the root. After
 * that, the only state is the view model set through setVariable, and a rebind does nothing
 * because executeBindings is empty.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.lottie.LottieAnimationView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import eightbitlab.com.blurview.BlurView
import io.uployal.juicebar.R
import ua.com.wl.presentation.screens.home.HomeFragmentVM

/** Binding of fragment_home: the home screen fills its views itself; the binding holds them and its view model. */
class HomeFragmentBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * mapBindings fills the 29-slot array. Slots 1 to 28 come from the view ids in sViewsWithIds;
     * slot 0 has no id entry and is filled from the layout's binding tag.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, null, sViewsWithIds))

    /**
     * Each cast assumes the layout's view type at that slot. If the layout changes a view's type,
     * building the binding fails here with ClassCastException.
     */
    val swipeRefreshLayout: SwipeRefreshLayout = bindings[0] as SwipeRefreshLayout
    val blurView: BlurView = bindings[1] as BlurView
    val animationView: LottieAnimationView = bindings[2] as LottieAnimationView
    val scanCodeButton: MaterialButton = bindings[3] as MaterialButton
    val discountsButton: MaterialButton = bindings[4] as MaterialButton
    val scanCodeCard: MaterialCardView = bindings[5] as MaterialCardView
    val menuCard: MaterialCardView = bindings[6] as MaterialCardView
    val cartCard: MaterialCardView = bindings[7] as MaterialCardView
    val reservationText: TextView = bindings[8] as TextView
    val myOrdersText: TextView = bindings[9] as TextView
    val shopsText: TextView = bindings[10] as TextView
    val newsFeedText: TextView = bindings[11] as TextView
    val promotionsText: TextView = bindings[12] as TextView
    val couponsText: TextView = bindings[13] as TextView
    val noveltiesShimmer: ShimmerFrameLayout = bindings[14] as ShimmerFrameLayout
    val noveltiesRecycler: RecyclerView = bindings[15] as RecyclerView
    val newsShimmer: ShimmerFrameLayout = bindings[16] as ShimmerFrameLayout
    val newsRecycler: RecyclerView = bindings[17] as RecyclerView
    val promotionsShimmer: ShimmerFrameLayout = bindings[18] as ShimmerFrameLayout
    val promotionsRecycler: RecyclerView = bindings[19] as RecyclerView
    val discountShimmer: ShimmerFrameLayout = bindings[20] as ShimmerFrameLayout
    val discountRecycler: RecyclerView = bindings[21] as RecyclerView
    val cashBackShimmer: ShimmerFrameLayout = bindings[22] as ShimmerFrameLayout
    val cashBackRecycler: RecyclerView = bindings[23] as RecyclerView
    val couponsShimmer: ShimmerFrameLayout = bindings[24] as ShimmerFrameLayout
    val couponsRecycler: RecyclerView = bindings[25] as RecyclerView
    val cashBackButton: MaterialButton = bindings[26] as MaterialButton
    val bonusHistoryText: TextView = bindings[27] as TextView
    val reservationTimeRecycler: RecyclerView = bindings[28] as RecyclerView

    /**
     * Only setVariable can assign this, and nothing here reads it, so the screen's own code must
     * fill the views.
     */
    var viewModel: HomeFragmentVM? = null
        private set

    init {
        (bindings[0] as View).tag = null
        // Tagging the root with this binding lets lookups such as DataBindingUtil.getBinding on
        // the root return this instance. The root's own binding tag is cleared just above.
        root.setTag(R.id.dataBinding, this)
        // Schedules a rebind as the base class expects after construction; with an empty
        // executeBindings the rebind changes no view.
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Only variable id 18 is accepted. Returning false for any other id tells the caller the
        // layout has no such variable.
        if (variableId != VIEW_MODEL) return false
        viewModel = variable as HomeFragmentVM?
        return true
    }

    override fun invalidateAll() = requestRebind()

    /**
     * No pending work is ever reported because there are no bound expressions to refresh.
     */
    override fun hasPendingBindings(): Boolean = false

    /**
     * With a local field count of 0 no observables are watched, so a field change never triggers a
     * rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {}

    private companion object {
        const val VIEW_MODEL = 18
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.blur_view, 1)
            put(R.id.animation_view, 2)
            put(R.id.scan_code_button, 3)
            put(R.id.discounts_button, 4)
            put(R.id.scan_code_card, 5)
            put(R.id.menu_card, 6)
            put(R.id.cart_card, 7)
            put(R.id.reservation_text, 8)
            put(R.id.my_orders_text, 9)
            put(R.id.shops_text, 10)
            put(R.id.news_feed_text, 11)
            put(R.id.promotions_text, 12)
            put(R.id.coupons_text, 13)
            put(R.id.novelties_shimmer, 14)
            put(R.id.novelties_recycler, 15)
            put(R.id.news_shimmer, 16)
            put(R.id.news_recycler, 17)
            put(R.id.promotions_shimmer, 18)
            put(R.id.promotions_recycler, 19)
            put(R.id.discount_shimmer, 20)
            put(R.id.discount_recycler, 21)
            put(R.id.cash_back_shimmer, 22)
            put(R.id.cash_back_recycler, 23)
            put(R.id.coupons_shimmer, 24)
            put(R.id.coupons_recycler, 25)
            put(R.id.cash_back_button, 26)
            put(R.id.bonus_history_text, 27)
            put(R.id.reservation_time_recycler, 28)
        }
    }
}
