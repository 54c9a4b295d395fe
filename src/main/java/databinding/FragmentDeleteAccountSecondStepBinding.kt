/*
 * Maps the second delete-account step's input field and continue button into slots 1 and 2, and
 * keeps the view model passed to setVariable. The stored view model drives no view: setVariable
 * requests no rebind and executeBindings is empty. Reading the field and handling the button
 * therefore happen outside this class, through the exposed properties.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import io.uployal.juicebar.R
import ua.com.wl.presentation.screens.profile.delete_profile.DeleteAccountSecondStepFragmentVM

/** Binding of fragment_delete_account_second_step: the code field and the delete button; the fragment fills and reads them itself. */
class FragmentDeleteAccountSecondStepBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * There are three slots: the root at 0, then the field and the button.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds))

    val passwordField: TextInputEditText = bindings[1] as TextInputEditText
    val continueButton: MaterialButton = bindings[2] as MaterialButton

    /**
     * Only setVariable writes this, and the binding itself never reads it.
     */
    var viewModel: DeleteAccountSecondStepFragmentVM? = null
        private set

    init {
        (bindings[0] as View).tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Any other id returns false and leaves the stored view model as it was.
        if (variableId != VIEW_MODEL) return false
        viewModel = variable as DeleteAccountSecondStepFragmentVM?
        return true
    }

    override fun invalidateAll() = requestRebind()

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {}

    private companion object {
        const val VIEW_MODEL = 18
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.password_field, 1)
            put(R.id.continue_button, 2)
        }
    }
}
