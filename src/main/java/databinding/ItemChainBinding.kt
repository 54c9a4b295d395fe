/*
 * Shows one chain row: setVariable stores the chain and asks for a rebind, and the later
 * executeBindings pass copies its name and description into the text views and shows the marker
 * only for the current chain. The dirty flag links setVariable, invalidateAll and
 * hasPendingBindings.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import chains.Chain
import com.google.android.material.textview.MaterialTextView
import io.uployal.juicebar.R

/** Binding of item_chain: a chain's name and description, marked when current. */
class ItemChainBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds))

    val chainName: MaterialTextView = bindings[1] as MaterialTextView
    val chainAbout: MaterialTextView = bindings[2] as MaterialTextView
    val chainCurrent: MaterialTextView = bindings[3] as MaterialTextView

    var item: Chain? = null
        private set

    init {
        (bindings[0] as View).tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Any other id returns false, telling the caller this layout has no such variable.
        if (variableId != ITEM) return false
        item = variable as Chain?
        invalidateAll()
        return true
    }

    /** Set when the variables or an observed value change, cleared once the views show them. */
    private var dirty = true

    /**
     * requestRebind schedules the pass instead of binding at once, so several changes made before
     * it runs are drawn together.
     */
    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = dirty

    /**
     * Nothing is observed, so a change inside the chain object shows only after the chain is set
     * again.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        dirty = false
        val chain = item
        chainName.text = chain?.name
        chainAbout.text = chain?.about
        // Null, empty or whitespace-only text hides the description; for example, about = "  "
        // gives GONE.
        chainAbout.visibility = if (chain?.about.isNullOrBlank()) View.GONE else View.VISIBLE
        chainCurrent.visibility = if (chain?.isCurrent == true) View.VISIBLE else View.GONE
    }

    private companion object {
        const val ITEM = 8
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.chain_name, 1)
            put(R.id.chain_about, 2)
            put(R.id.chain_current, 3)
        }
    }
}
