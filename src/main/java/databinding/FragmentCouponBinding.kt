/*
 * Exposes the coupon screen's views, which mapBindings places in seven slots with the refresh
 * layout as the root in slot 0. The only wiring here is on the wallet button, whose click listener
 * is installed when the view model is set. hasPendingBindings is false and executeBindings is
 * empty, so rebind requests change nothing. The other views are filled by other code.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import io.uployal.juicebar.R
import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment
import ua.com.wl.presentation.screens.coupon.CouponFragmentVM

/** Binding of fragment_coupon: the coupon's picture, dates, HTML content and its buttons; the fragment fills them. */
class FragmentCouponBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * There are seven slots: the root at 0 and the six ids in sViewsWithIds.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds))

    /**
     * Slot 0 holds the root view, so this is the same view as root.
     */
    val swipeRefresh: SwipeRefreshLayout = bindings[0] as SwipeRefreshLayout
    val couponImage: AppCompatImageView = bindings[1] as AppCompatImageView
    val datesText: TextView = bindings[2] as TextView
    val recyclerView: RecyclerView = bindings[3] as RecyclerView
    val showBarcodeButton: MaterialButton = bindings[4] as MaterialButton
    val closeButton: MaterialButton = bindings[5] as MaterialButton
    val walletButton: MaterialButton = bindings[6] as MaterialButton

    /** The layout's view model: the wallet button asks it for the coupon's wallet link. */
    var viewModel: CouponFragmentVM? = null
        private set

    init {
        // This is the same view as bindings[0], whose tag the other bindings clear.
        swipeRefresh.tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Uses the shared view model id from BaseMvvmFragment rather than a local constant. Any
        // other id returns false.
        if (variableId != BaseMvvmFragment.VIEW_MODEL_VARIABLE) return false
        // The listener installed after this reads viewModel at click time. Each call replaces the
        // previous listener, and setting null makes later taps do nothing. No rebind is requested
        // because nothing is bound.
        viewModel = variable as CouponFragmentVM?
        walletButton.setOnClickListener { viewModel?.saveToWallet() }
        return true
    }

    override fun invalidateAll() = requestRebind()

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {}

    private companion object {
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.coupon_image, 1)
            put(R.id.dates_text, 2)
            put(R.id.recycler_view, 3)
            put(R.id.show_barcode_button, 4)
            put(R.id.close_button, 5)
            put(R.id.wallet_button, 6)
        }
    }
}
