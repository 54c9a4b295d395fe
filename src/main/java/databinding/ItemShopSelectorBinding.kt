/*
 * Binds a Shop's name and address to the two text views of a selector row and exposes the info
 * button, which it looks up but does not configure. Assigning the item under ITEM invalidates the
 * binding and requests a rebind, and executeBindings then writes both texts from it.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import io.uployal.juicebar.R
import shops.Shop

/** Binding of item_shop_selector: a shop to choose, with its info button. */
class ItemShopSelectorBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * mapBindings allocates 4 slots: the two texts at 1 and 2 and the button at 3.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds))

    val shopName: MaterialTextView = bindings[1] as MaterialTextView
    val shopAddress: MaterialTextView = bindings[2] as MaterialTextView
    val infoButton: MaterialButton = bindings[3] as MaterialButton

    var item: Shop? = null
        private set

    /**
     * invalidateAll runs here before the dirty property below is initialized. Both assignments are
     * true, so the binding starts dirty.
     */
    init {
        (bindings[0] as View).tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != ITEM) return false
        // A non-Shop value fails this cast.
        item = variable as Shop?
        invalidateAll()
        return true
    }

    /** Set when the variables or an observed value change, cleared once the views show them. */
    private var dirty = true

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = dirty

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        dirty = false
        val shop = item
        // A null shop yields null for both texts, which clears the row rather than keeping the
        // previous shop.
        shopName.text = shop?.name
        shopAddress.text = shop?.address
    }

    private companion object {
        const val ITEM = 8
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.shop_name, 1)
            put(R.id.shop_address, 2)
            // The button is mapped to slot 3 so the infoButton field can read it.
            put(R.id.info_button, 3)
        }
    }
}
