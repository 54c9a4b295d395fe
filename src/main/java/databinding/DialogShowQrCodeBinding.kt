/*
 * Shows the consumer's invite code for sharing. Setting viewModel, either directly or through
 * setVariable with id 18, requests a rebind. executeBindings then writes the profile's inviteCode
 * as text and renders it as a square QR bitmap. Unlike the card dialog, it fixes the format to QR
 * instead of reading a configurator. The profile is read once per pass and is not observed.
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
import ua.com.wl.data.properties.Configurator
import ua.com.wl.presentation.screens.referral.invite.InviteFragmentVM
import ua.com.wl.utils.getBarcodeBitmap

/** Binding of dialog_show_qr_code: the consumer's invite code as a QR code and as text. */
class DialogShowQrCodeBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds))

    val qrCodeImage: AppCompatImageView = bindings[1] as AppCompatImageView
    val inviteCodeText: MaterialTextView = bindings[2] as MaterialTextView

    /**
     * Every assignment, including null, schedules a rebind through invalidateAll.
     */
    var viewModel: InviteFragmentVM? = null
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
        viewModel = variable as InviteFragmentVM?
        return true
    }

    override fun invalidateAll() = requestRebind()

    override fun hasPendingBindings(): Boolean = true

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        // Without a view model or profile the code is null. The text and bitmap steps still run
        // with it, so the views are overwritten rather than kept.
        val code = viewModel?.profile?.value?.inviteCode
        inviteCodeText.text = code
        // The card's QR size is reused for both width and height.
        val size = root.resources.getDimensionPixelSize(R.dimen.card_qr_code_size)
        qrCodeImage.setImageBitmap(
            getBarcodeBitmap(size, size, Color.BLACK, Color.WHITE, Configurator.BarcodeFormat.QR, code)
        )
    }

    companion object {
        private const val VIEW_MODEL = 18
        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.qr_code_image, 1)
            put(R.id.invite_code_text, 2)
        }

        /**
         * Creates the binding via DataBindingUtil for dialog_show_qr_code, without attaching it to
         * a parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogShowQrCodeBinding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_show_qr_code, null, false)
    }
}
