/*
 * Keeps the map screen's selected-shop card in step with the view model's selectedShop LiveData,
 * using a dirty flag as its pending state. Setting the view model, or an emission from the
 * registered LiveData, sets the flag and schedules a rebind. executeBindings then clears the flag,
 * re-registers the LiveData under local id 0 and redraws the card from the current value. The
 * single local field passed to the superclass is that registration.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.uployal.juicebar.R
import ua.com.wl.presentation.screens.establishments.map.MapFragmentVM

/**
 * Binding of fragment_map: the map's buttons and the card of the selected shop, which shows while
 * the view model has a selected shop.
 */
class FragmentMapBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 1) {

    /**
     * There are seven slots: the root at 0 and the six ids in sViewsWithIds.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds))

    val fabZoomIn: FloatingActionButton = bindings[1] as FloatingActionButton
    val fabMyLocation: FloatingActionButton = bindings[2] as FloatingActionButton
    val cardShopInfo: MaterialCardView = bindings[3] as MaterialCardView
    val textShopName: TextView = bindings[4] as TextView
    val textShopAddress: TextView = bindings[5] as TextView
    val fabFilter: FloatingActionButton = bindings[6] as FloatingActionButton

    var viewModel: MapFragmentVM? = null
        private set

    init {
        (bindings[0] as View).tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != VIEW_MODEL) return false
        viewModel = variable as MapFragmentVM?
        invalidateAll()
        return true
    }

    /** Set when the variables or an observed value change, cleared once the views show them. */
    private var dirty = true

    /**
     * This runs from init before dirty's own initializer, which then sets it to true again, so
     * either way the binding starts out pending.
     */
    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = dirty

    /**
     * Only the selected-shop registration counts, and returning true makes the library schedule a
     * rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean =
        (localFieldId == SELECTED_SHOP).also { if (it) dirty = true }

    override fun executeBindings() {
        // The flag is cleared before the value is read, so a change noted during this pass leaves
        // the binding pending.
        dirty = false
        val selectedShopData = viewModel?.selectedShop
        // A null view model passes null here and drops the observer.
        updateLiveDataRegistration(SELECTED_SHOP, selectedShopData)
        val shop = selectedShopData?.value
        // For example, a selected shop shows the card with its name and address. A null value, or
        // no view model, hides the card and clears both texts.
        cardShopInfo.visibility = if (shop != null) View.VISIBLE else View.GONE
        textShopName.text = shop?.name
        textShopAddress.text = shop?.address
    }

    private companion object {
        const val VIEW_MODEL = 18
        const val SELECTED_SHOP = 0
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.fab_zoom_in, 1)
            put(R.id.fab_my_location, 2)
            put(R.id.card_shop_info, 3)
            put(R.id.text_shop_name, 4)
            put(R.id.text_shop_address, 5)
            put(R.id.fab_filter, 6)
        }
    }
}
