package databinding

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import cart.CartItem
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import io.uployal.juicebar.R
import offers.OfferItem
import ua.com.wl.presentation.views.binding.setWeightText

/** Binding of item_cart: an offer in the cart with its price, quantity and +/- buttons. */
class ItemCartBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds))

    val nameText: MaterialTextView = bindings[1] as MaterialTextView
    val priceText: MaterialTextView = bindings[2] as MaterialTextView
    val decreaseButton: MaterialButton = bindings[3] as MaterialButton
    val countText: MaterialTextView = bindings[4] as MaterialTextView
    val increaseButton: MaterialButton = bindings[5] as MaterialButton

    var item: OfferItem? = null
        private set

    // Set while the views wait for a bind pass (the item changed, or all were invalidated).
    private var dirty = true

    init {
        (bindings[0] as View).tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != ITEM) return false
        item = variable as OfferItem?
        synchronized(this) { dirty = true }
        requestRebind()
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
        val offer = item ?: return
        nameText.text = offer.name
        priceText.text = offer.variant?.discountPrice ?: offer.variant?.productPrice
        // A weighted offer shows its weight, any other its count; the offer carries its cart line's
        // counters (the row holds no shop id).
        countText.setWeightText(offer, CartItem(0, offer.id, offer.preOrderCounter, offer.preOrderCounterWeight))
    }

    private companion object {
        const val ITEM = 8
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.name_text, 1)
            put(R.id.price_text, 2)
            put(R.id.decrease_button, 3)
            put(R.id.count_text, 4)
            put(R.id.increase_button, 5)
        }
    }
}
