/*
 * Exposes the sign-in layout's phone text, code input and two buttons as typed fields, and keeps
 * the sign-in view model. mapBindings fills five slots: the root first, then the four ids of
 * sViewsWithIds in slots 1 to 4. The binding copies no data and wires no listeners:
 * executeBindings is empty and hasPendingBindings is always false, so any text or click handling
 * is set up outside this class.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import io.uployal.juicebar.R
import ua.com.wl.presentation.screens.auth.sign_in.SignInFragmentVM

/** Binding of fragment_sign_in: the phone, the code input, sign-in and resend, and the view model. */
class FragmentSignInBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds))

    val phoneTextView: MaterialTextView = bindings[1] as MaterialTextView
    val codeEditText: TextInputEditText = bindings[2] as TextInputEditText
    val signInButton: MaterialButton = bindings[3] as MaterialButton
    val resendButton: MaterialButton = bindings[4] as MaterialButton

    var viewModel: SignInFragmentVM? = null
        private set

    init {
        (bindings[0] as View).tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Only VIEW_MODEL is taken. Storing it requests no rebind, since no view here reads it.
        if (variableId != VIEW_MODEL) return false
        viewModel = variable as SignInFragmentVM?
        return true
    }

    override fun invalidateAll() = requestRebind()

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {}

    private companion object {
        const val VIEW_MODEL = 18
        /**
         * Each id must map to the same slot its field casts; changing one side alone breaks
         * construction.
         */
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.phone_text_view, 1)
            put(R.id.code_edit_text, 2)
            put(R.id.sign_in_button, 3)
            put(R.id.resend_button, 4)
        }
    }
}
