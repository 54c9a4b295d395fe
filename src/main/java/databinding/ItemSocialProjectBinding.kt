/*
 * Holds the thumbnail, title and days-left views of a social project row and writes the bound
 * SocialProject's title. setVariable accepts the project under ITEM and requests a rebind.
 * executeBindings clears the dirty flag and, for a non-null item, sets the title text. The
 * thumbnail and days-left views are only exposed as fields here.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.textview.MaterialTextView
import io.uployal.juicebar.R
import social.SocialProject

/** Binding of item_social_project: the project's thumbnail (the adapter loads it) and its title. */
class ItemSocialProjectBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * mapBindings builds 4 slots, and the three views take slots 1 to 3.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds))

    val thumbImageView: AppCompatImageView = bindings[1] as AppCompatImageView
    val titleTextView: TextView = bindings[2] as TextView
    val daysLeftTextView: MaterialTextView = bindings[3] as MaterialTextView

    /**
     * While it is null, executeBindings returns early and the title keeps its last text.
     */
    var item: SocialProject? = null
        private set

    private var dirty = false

    init {
        (bindings[0] as View).tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != ITEM) return false
        // A value that is not a SocialProject fails this cast.
        item = variable as SocialProject?
        invalidateAll()
        return true
    }

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = dirty

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        // Cleared before the null check, so a null item also ends the pending state.
        dirty = false
        val item = item ?: return
        // The title is the only field this binding writes.
        titleTextView.text = item.title
        // The days left come from CharityBindings.setCharityDaysLeft once that file is in the build.
    }

    private companion object {
        /**
         * The single id accepted by setVariable.
         */
        const val ITEM = 8
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.thumb_image_view, 1)
            put(R.id.title_text_view, 2)
            put(R.id.days_left_text_view, 3)
        }
    }
}
