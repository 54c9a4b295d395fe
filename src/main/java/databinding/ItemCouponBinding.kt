/*
 * Exposes the views of a coupon card for the adapter to fill. The binding has no variables, so
 * setVariable refuses every id, executeBindings does nothing and hasPendingBindings is always
 * false. Its only work happens at construction, when mapBindings collects the card, shadow, image
 * and status views.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.imageview.ShapeableImageView
import io.uployal.juicebar.R

/** Binding of item_coupon: the coupon's card, its picture with a shadow under it and its state. */
class ItemCouponBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds))

    /**
     * Index 0 is the layout root itself, a FrameLayout here.
     */
    val cardView: FrameLayout = bindings[0] as FrameLayout
    val shadowView: ShapeableImageView = bindings[1] as ShapeableImageView
    val imageView: ShapeableImageView = bindings[2] as ShapeableImageView
    val statusTextView: TextView = bindings[3] as TextView

    init {
        // mapBindings has already read the root's tag, so clearing it frees the tag; the
        // dataBinding tag lets the binding be looked up from the view.
        cardView.tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    // The adapter fills the row itself.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun invalidateAll() = requestRebind()

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {}

    private companion object {
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.shadow_view, 1)
            put(R.id.image_view, 2)
            put(R.id.status_text_view, 3)
        }
    }
}
