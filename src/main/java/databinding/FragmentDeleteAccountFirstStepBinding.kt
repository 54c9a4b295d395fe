/*
 * Gives typed access to the continue button of the first delete-account step, found by id in slot
 * 1 after the root in slot 0. No variable is accepted and no binding ever runs. Click handling and
 * any text changes belong to the code that uses the binding.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.button.MaterialButton
import io.uployal.juicebar.R

/** Binding of fragment_delete_account_first_step: the warning and the continue button; the layout binds no variables. */
class FragmentDeleteAccountFirstStepBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * There are two slots: the root and the continue button.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds))

    val continueButton: MaterialButton = bindings[1] as MaterialButton

    init {
        (bindings[0] as View).tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * Every variable id is refused, so setting a view model on this binding returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun invalidateAll() = requestRebind()

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {}

    private companion object {
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.continue_button, 1)
        }
    }
}
