/*
 * Exposes the nine views of the invite screen, mapped by id into slots 1 to 9 after the root at
 * slot 0. Nothing is bound from data: setVariable keeps no value, hasPendingBindings is false and
 * executeBindings is empty. All text, visibility and click handling of these views is set from
 * outside the binding.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import io.uployal.juicebar.R

/**
 * Binding of fragment_invite: the invite code (copied on a tap), the links to its QR code and to
 * sharing it, the form recommending a friend by phone, and the consumer's referrals. The fragment
 * fills the views.
 */
class FragmentInviteBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * There are ten slots: the root plus the nine ids in sViewsWithIds.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds))

    val inviteCode: MaterialTextView = bindings[1] as MaterialTextView
    val showQrCode: MaterialTextView = bindings[2] as MaterialTextView
    val shareButton: MaterialButton = bindings[3] as MaterialButton
    val phoneInput: TextInputEditText = bindings[4] as TextInputEditText
    val nameInput: TextInputEditText = bindings[5] as TextInputEditText
    val scanButton: MaterialButton = bindings[6] as MaterialButton
    val sendButton: MaterialButton = bindings[7] as MaterialButton
    val errorText: MaterialTextView = bindings[8] as MaterialTextView
    val referralsList: RecyclerView = bindings[9] as RecyclerView

    init {
        (bindings[0] as View).tag = null
        // Tags the root with this binding so the binding can be retrieved from the view.
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * Reports success for the view model id but discards the value. Every other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = variableId == VIEW_MODEL

    override fun invalidateAll() = requestRebind()

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {}

    private companion object {
        /**
         * This is the only id for which setVariable answers true.
         */
        const val VIEW_MODEL = 18
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.invite_code, 1)
            put(R.id.show_qr_code, 2)
            put(R.id.share_button, 3)
            put(R.id.phone_input, 4)
            put(R.id.name_input, 5)
            put(R.id.scan_button, 6)
            put(R.id.send_button, 7)
            put(R.id.error_text, 8)
            put(R.id.referrals_list, 9)
        }
    }
}
