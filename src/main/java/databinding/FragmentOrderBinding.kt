/*
 * Maps the order layout to its seven views: shop name and address, date, total, bonus change,
 * comment and rating view. mapBindings gets a count of 8, one slot for the root plus one per entry
 * in sViewsWithIds, which numbers the views 1 to 7 in the order the fields read them. The class
 * binds no variables, so the views keep whatever is written into them from outside.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.textview.MaterialTextView
import ua.com.wl.presentation.views.custom.RatingView
import io.uployal.juicebar.R

/** Binding of fragment_order: the order's texts and rating; the fragment fills them itself. */
class FragmentOrderBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds))

    val shopName: MaterialTextView = bindings[1] as MaterialTextView
    val shopAddress: MaterialTextView = bindings[2] as MaterialTextView
    val orderDate: MaterialTextView = bindings[3] as MaterialTextView
    val totalPrice: MaterialTextView = bindings[4] as MaterialTextView
    val bonusChange: MaterialTextView = bindings[5] as MaterialTextView
    val comment: MaterialTextView = bindings[6] as MaterialTextView
    val ratingView: RatingView = bindings[7] as RatingView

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

    private companion object {
        /**
         * Each index here must equal the slot its field casts. Swapping two text entries silently
         * swaps their fields, and moving rating_view makes a cast throw at construction.
         */
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.shop_name, 1)
            put(R.id.shop_address, 2)
            put(R.id.order_date, 3)
            put(R.id.total_price, 4)
            put(R.id.bonus_change, 5)
            put(R.id.comment, 6)
            put(R.id.rating_view, 7)
        }
    }
}
