/*
 * Draws the card code for the enlarged barcode dialog. Setting vm, either directly or through
 * setVariable with id 18, requests a rebind. executeBindings then writes the profile's qrCode as
 * text and renders it as a square bitmap in the format that the view model's configurator names.
 * The profile is read, not observed, so a later profile change only appears after vm is set again
 * or invalidateAll is called.
 */
package databinding

import android.graphics.Color
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.textview.MaterialTextView
import io.uployal.juicebar.R
import ua.com.wl.presentation.screens.card.CardFragmentVM
import ua.com.wl.utils.getBarcodeBitmap

/** Binding of dialog_barcode: the loyalty card's code, enlarged, in the app's barcode format and as text. */
class DialogBarcodeBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds))

    val barcodeImage: AppCompatImageView = bindings[1] as AppCompatImageView
    val barcodeText: MaterialTextView = bindings[2] as MaterialTextView

    /**
     * Every assignment, including null, schedules a rebind through invalidateAll.
     */
    var vm: CardFragmentVM? = null
        set(value) {
            field = value
            invalidateAll()
        }

    init {
        (bindings[0] as View).tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != VIEW_MODEL) return false
        vm = variable as CardFragmentVM?
        return true
    }

    override fun invalidateAll() = requestRebind()

    override fun hasPendingBindings(): Boolean = true

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /**
     * With no view model, the views keep whatever they showed last.
     */
    override fun executeBindings() {
        val viewModel = vm ?: return
        // A missing profile gives a null code, and that null is still written as text and passed
        // to the bitmap builder.
        val code = viewModel.profile.value?.qrCode
        barcodeText.text = code
        // One dimension serves as both width and height, so the code is drawn square.
        val size = root.resources.getDimensionPixelSize(R.dimen.barcode_dialog_code_size)
        barcodeImage.setImageBitmap(
            getBarcodeBitmap(size, size, Color.BLACK, Color.WHITE, viewModel.configurator.barcodeFormat, code)
        )
    }

    companion object {
        private const val VIEW_MODEL = 18
        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.barcode_image, 1)
            put(R.id.barcode_text, 2)
        }

        /**
         * Builds the binding through DataBindingUtil with no parent container.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogBarcodeBinding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_barcode, null, false)
    }
}
