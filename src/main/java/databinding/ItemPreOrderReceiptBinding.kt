/*
 * Turns one PreOrderReceiptItem into two lines of text. The offer line uses the item's name, or a
 * formatted string with its offerId when the name is missing. The count line formats the count
 * with or without the price. setVariable stores the item and invalidates the binding;
 * executeBindings clears the synchronized dirty flag and rewrites both texts.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.textview.MaterialTextView
import io.uployal.juicebar.R
import ua.com.wl.dlp.data.api.requests.orders.pre_order.PreOrderReceiptItem

/** Binding of item_pre_order_receipt: one line of a pre-order's receipt, its offer (by name) and count (with the price). */
class ItemPreOrderReceiptBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds))

    val offerText: MaterialTextView = bindings[1] as MaterialTextView
    val countText: MaterialTextView = bindings[2] as MaterialTextView

    var item: PreOrderReceiptItem? = null
        private set

    /**
     * Starts true and is read and written only inside synchronized(this), so invalidation and
     * binding see one consistent flag.
     */
    private var dirty = true

    init {
        (bindings[0] as View).tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != ITEM) return false
        // A non-PreOrderReceiptItem value fails this cast.
        item = variable as PreOrderReceiptItem?
        invalidateAll()
        return true
    }

    override fun invalidateAll() {
        synchronized(this) { dirty = true }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirty }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) { dirty = false }
        // Read once into a local, so both texts are built from the same reference.
        val line = item
        // A null item sets both texts to null and clears the views instead of keeping old text. A
        // missing name falls back to the pre_order_receipt_offer string formatted with offerId.
        offerText.text = line?.let { it.name ?: root.resources.getString(R.string.pre_order_receipt_offer, it.offerId) }
        countText.text = line?.let {
            // A null price picks the count-only string, so a count of 2 formats
            // pre_order_receipt_count with 2. Otherwise pre_order_receipt_count_price receives the
            // count and then the price.
            if (it.price == null) root.resources.getString(R.string.pre_order_receipt_count, it.count)
            else root.resources.getString(R.string.pre_order_receipt_count_price, it.count, it.price)
        }
    }

    private companion object {
        /**
         * The one variable id setVariable accepts.
         */
        const val ITEM = 8
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.receipt_offer_text, 1)
            put(R.id.receipt_count_text, 2)
        }
    }
}
