/*
 * Holds the image view of one flipper page. The companion's inflate builds the layout through
 * DataBindingUtil, which creates this binding, and the caller sets the image on it. No variables
 * are bound, so the rebind cycle has nothing to do.
 */
package databinding

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import io.uployal.juicebar.R

/** Binding of item_flipper: one image of the booking image flipper, filled by ImageFlipperAdapter. */
class ItemFlipperBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds))

    val image: AppCompatImageView = bindings[1] as AppCompatImageView

    init {
        (bindings[0] as View).tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun invalidateAll() = requestRebind()

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {}

    companion object {
        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.image, 1)
        }

        /**
         * JvmStatic lets Java call ItemFlipperBinding.inflate directly. With a null parent and no
         * attaching, the root's layout_ attributes are not turned into layout params, so whoever
         * adds the view supplies them.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemFlipperBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_flipper, null, false)
    }
}
