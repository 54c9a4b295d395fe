/*
 * Binds the happy hours sheet's title, shop name, description and list, and holds its view model.
 * mapBindings fills five slots, the root and four ids, and these become typed fields. setVariable
 * accepts only the VIEW_MODEL id, stores the value and requests a rebind. The rebind runs the
 * empty executeBindings, so setting the view model changes no view by itself.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import io.uployal.juicebar.R
import ua.com.wl.presentation.screens.shop.shop_happy_hours.ShopHappyHoursBottomSheetDialogVM

/** Binding of shop_happy_hours_bottom_sheet_dialog: the sheet of a shop's happy hours. The dialog fills it from the shop. */
class ShopHappyHoursBottomSheetDialogBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * Five slots for the root and ids 1 to 4. A missing id makes its field's cast throw while the
     * binding is built.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds))

    val title: MaterialTextView = bindings[1] as MaterialTextView
    val shopName: MaterialTextView = bindings[2] as MaterialTextView
    val description: MaterialTextView = bindings[3] as MaterialTextView
    val recyclerView: RecyclerView = bindings[4] as RecyclerView

    /**
     * Written only through setVariable. Null is allowed and clears it.
     */
    var viewModel: ShopHappyHoursBottomSheetDialogVM? = null
        private set

    init {
        (bindings[0] as View).tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != VIEW_MODEL) return false
        // A value of another type throws ClassCastException here, before anything is stored.
        viewModel = variable as ShopHappyHoursBottomSheetDialogVM?
        invalidateAll()
        return true
    }

    override fun invalidateAll() = requestRebind()

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {}

    private companion object {
        /**
         * setVariable compares against this value. Callers must pass the same id, or the view
         * model is not stored.
         */
        const val VIEW_MODEL = 18
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.title, 1)
            put(R.id.shop_name, 2)
            put(R.id.description, 3)
            put(R.id.recycler_view, 4)
        }
    }
}
