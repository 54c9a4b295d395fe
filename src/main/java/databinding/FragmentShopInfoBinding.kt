/*
 * Exposes the shop info page's text and list views as typed fields and keeps the page's view
 * model, binding nothing itself. mapBindings fills three slots: the root at 0, and the two ids of
 * sViewsWithIds at 1 and 2. Every bind pass is a no-op, because hasPendingBindings is always false
 * and executeBindings is empty.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import io.uployal.juicebar.R
import ua.com.wl.presentation.screens.shop.shop_info.ShopInfoFragmentVM

/** Binding of fragment_shop_info: one info page of a shop; the page fills it from the shop. */
class FragmentShopInfoBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds))

    val infoText: MaterialTextView = bindings[1] as MaterialTextView
    val recyclerView: RecyclerView = bindings[2] as RecyclerView

    var viewModel: ShopInfoFragmentVM? = null
        private set

    init {
        (bindings[0] as View).tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Rejects every id except VIEW_MODEL by returning false.
        if (variableId != VIEW_MODEL) return false
        viewModel = variable as ShopInfoFragmentVM?
        invalidateAll()
        return true
    }

    override fun invalidateAll() = requestRebind()

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {}

    private companion object {
        const val VIEW_MODEL = 18
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.info_text, 1)
            put(R.id.recycler_view, 2)
        }
    }
}
