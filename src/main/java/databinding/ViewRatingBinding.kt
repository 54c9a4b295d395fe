/*
 * Wraps the rating view's layout, whose root is itself the RatingView. mapBindings gets one slot
 * and no id table, so slot 0 is both the root and ratingView. The binding holds no variables and
 * binds nothing, so callers reach the rating through the field.
 */
package databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import io.uployal.juicebar.R
import ua.com.wl.presentation.views.custom.RatingView

/** Binding of view_rating: the row of rating choices; its user sets and reads the rating. */
class ViewRatingBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * Without an id table, only the root is mapped, and that root is the RatingView.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null))

    /**
     * This cast requires the layout's root to be a RatingView. Any other root type throws during
     * construction.
     */
    val ratingView: RatingView = bindings[0] as RatingView

    init {
        // Clears the data binding tag on the root after mapping, so the view's plain tag is left
        // empty.
        ratingView.tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun invalidateAll() = requestRebind()

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {}
}
