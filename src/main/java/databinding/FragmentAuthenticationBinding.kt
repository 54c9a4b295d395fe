/*
 * Gives the sign-in screen typed access to the masked phone field and the auth and skip buttons,
 * and holds its view model. The view model arrives through setVariable with id 18 and is only
 * stored. No rebind is requested, no field is observed and executeBindings is empty, so any
 * reaction to input comes from outside the binding.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.button.MaterialButton
import com.vicmikhailau.maskededittext.MaskedEditText
import io.uployal.juicebar.R
import ua.com.wl.presentation.screens.auth.authentication.AuthenticationFragmentVM

/** Binding of fragment_authentication: the phone input and the two buttons, and the view model. */
class FragmentAuthenticationBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds))

    val phoneEditText: MaskedEditText = bindings[1] as MaskedEditText
    val authButton: MaterialButton = bindings[2] as MaterialButton
    val skipButton: MaterialButton = bindings[3] as MaterialButton

    /**
     * Read-only from outside, and null until setVariable is called with id 18.
     */
    var viewModel: AuthenticationFragmentVM? = null
        private set

    init {
        (bindings[0] as View).tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * Returns false for every other id, so the caller can tell the variable is foreign to this
     * layout.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != VIEW_MODEL) return false
        viewModel = variable as AuthenticationFragmentVM?
        return true
    }

    override fun invalidateAll() = requestRebind()

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {}

    private companion object {
        const val VIEW_MODEL = 18
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.phone_edit_text, 1)
            put(R.id.auth_button, 2)
            put(R.id.skip_button, 3)
        }
    }
}
