/*
 * Maps the ranks layout to two pagers, the criteria title and list, a progress bar and the error
 * text. mapBindings gets a count of 7: one slot for the root plus the six sViewsWithIds entries
 * numbered 1 to 6, and each field casts its slot. The binding holds no view model and writes to
 * none of these views, so their contents come from outside this class.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ProgressBar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.textview.MaterialTextView
import io.uployal.juicebar.R

/**
 * Binding of fragment_ranks: the pager of rank cards, the pager of what each rank gives, the
 * requirements for the next rank, a spinner and the error line. The fragment fills them.
 */
class FragmentRanksBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds))

    val ranksPager: ViewPager2 = bindings[1] as ViewPager2
    val rankBodyPager: ViewPager2 = bindings[2] as ViewPager2
    val criteriaTitle: MaterialTextView = bindings[3] as MaterialTextView
    val criteriaList: RecyclerView = bindings[4] as RecyclerView
    val progress: ProgressBar = bindings[5] as ProgressBar
    val errorText: MaterialTextView = bindings[6] as MaterialTextView

    init {
        (bindings[0] as View).tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * Returns true for VIEW_MODEL without storing the value, so setting the view model succeeds
     * yet changes nothing; every other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = variableId == VIEW_MODEL

    override fun invalidateAll() = requestRebind()

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {}

    private companion object {
        const val VIEW_MODEL = 18
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.ranks_pager, 1)
            put(R.id.rank_body_pager, 2)
            put(R.id.criteria_title, 3)
            put(R.id.criteria_list, 4)
            put(R.id.progress, 5)
            put(R.id.error_text, 6)
        }
    }
}
