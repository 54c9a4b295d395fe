/*
 * Looks up the title and subtitle views of a visit-reward row by id and holds them as fields. No
 * variable is accepted and executeBindings does nothing, so the texts come only from direct writes
 * to those fields.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.textview.MaterialTextView
import io.uployal.juicebar.R

/** Binding of item_shop_reward: the shop's rewards for visits, opening their sheet. The adapter fills its texts. */
class ItemShopRewardBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * Three slots are mapped, and the text views are at slots 1 and 2.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds))

    val title: MaterialTextView = bindings[1] as MaterialTextView
    val subtitle: MaterialTextView = bindings[2] as MaterialTextView

    init {
        (bindings[0] as View).tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * Rejects all variable ids.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    /**
     * Just requests a rebind, since there is no dirty state.
     */
    override fun invalidateAll() = requestRebind()

    /**
     * Never reports pending bindings.
     */
    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {}

    private companion object {
        /**
         * Gives title and subtitle their slot indexes.
         */
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.title, 1)
            put(R.id.subtitle, 2)
        }
    }
}
