/*
 * Shows one requirement for reaching a rank. setVariable keeps the RankSelectionCriteria and
 * schedules a rebind, and executeBindings writes its title and a progress text built from the
 * current and required values. Without a dirty flag, hasPendingBindings is always true.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.textview.MaterialTextView
import criteria.RankSelectionCriteria
import io.uployal.juicebar.R

/** Binding of item_container_rank_selection_criteria: one requirement for the next rank, done against needed. */
class ItemContainerRankSelectionCriteriaBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds))

    val criteriaTitle: MaterialTextView = bindings[1] as MaterialTextView
    val criteriaValue: MaterialTextView = bindings[2] as MaterialTextView

    var item: RankSelectionCriteria? = null
        private set

    init {
        (bindings[0] as View).tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != ITEM) return false
        item = variable as RankSelectionCriteria?
        invalidateAll()
        return true
    }

    override fun invalidateAll() = requestRebind()

    override fun hasPendingBindings(): Boolean = true

    /**
     * Nothing is observed, so new values show only after the item is set again.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        val criteria = item
        // A null item clears both texts.
        criteriaTitle.text = criteria?.title
        // The current value fills the format string's first argument and the required value its
        // second. For example, 3 done of 5 needed passes 3 and then 5 to RANK_CRITERIA_PROGRESS.
        criteriaValue.text = criteria?.let {
            root.context.getString(R.string.RANK_CRITERIA_PROGRESS, it.currentValue, it.requiredValue)
        }
    }

    private companion object {
        const val ITEM = 8
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.criteria_title, 1)
            put(R.id.criteria_value, 2)
        }
    }
}
