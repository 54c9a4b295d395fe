/*
 * Data binding for activity_barcode_scanner that only exposes the scanner view. It maps two slots,
 * the root at 0 and barcode_scanner_view at 1, and binds no variables or fields.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import io.uployal.juicebar.R

/** Binding of activity_barcode_scanner: the camera scanner view; it binds nothing. */
class ActivityBarcodeScannerBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * The count 2 covers the root and the one view that sViewsWithIds places at slot 1.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds))

    /**
     * Throws ClassCastException if the view with that id is not a DecoratedBarcodeView.
     */
    val barcodeScannerView: DecoratedBarcodeView = bindings[1] as DecoratedBarcodeView

    /**
     * Runs after barcodeScannerView is assigned, because property initializers and init blocks run
     * in declaration order.
     */
    init {
        (bindings[0] as View).tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * There are no variables, so every id is reported as unknown.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun invalidateAll() = requestRebind()

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {}

    companion object {
        /**
         * Maps a view id to its slot in bindings; it lives in the companion object, so it is built
         * once per class.
         */
        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.barcode_scanner_view, 1)
        }
    }
}
