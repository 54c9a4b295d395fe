/*
 * Connects the feedback form to three LiveData values of the view model. Each pass of
 * executeBindings registers name, email and message under local ids 0 to 2. When any of them
 * emits, onFieldChange returns true, the library schedules a rebind, and executeBindings copies
 * the current values into the views again. The local field count of 3 passed to the superclass
 * matches these three registrations.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import io.uployal.juicebar.R
import ua.com.wl.presentation.screens.feedback.FeedbackFragmentVM

/**
 * Binding of fragment_feedback: name and e-mail prefilled from the view model (a field is
 * rewritten only when its text differs, so typing is left alone), the message, and the send
 * button, enabled while the message has text.
 */
class FragmentFeedbackBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 3) {

    /**
     * There are five slots: the root at 0, then the three fields and the button.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds))

    val name: TextInputEditText = bindings[1] as TextInputEditText
    val email: TextInputEditText = bindings[2] as TextInputEditText
    val message: TextInputEditText = bindings[3] as TextInputEditText
    val sendButton: MaterialButton = bindings[4] as MaterialButton

    var viewModel: FeedbackFragmentVM? = null
        private set

    init {
        (bindings[0] as View).tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != VIEW_MODEL) return false
        viewModel = variable as FeedbackFragmentVM?
        requestRebind()
        return true
    }

    override fun invalidateAll() = requestRebind()

    /**
     * Always true, so every scheduled rebind reaches executeBindings.
     */
    override fun hasPendingBindings(): Boolean = true

    /**
     * A change on any of the three registered ids triggers a rebind, and other ids are ignored.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = localFieldId in NAME..MESSAGE

    override fun executeBindings() {
        val vm = viewModel
        // Registration runs before the null check, so a null view model passes null here and drops
        // the earlier observers.
        updateLiveDataRegistration(NAME, vm?.name)
        updateLiveDataRegistration(EMAIL, vm?.email)
        updateLiveDataRegistration(MESSAGE, vm?.message)
        // With no view model, the views keep whatever they last showed.
        vm ?: return
        name.setIfDifferent(vm.name.value)
        email.setIfDifferent(vm.email.value)
        // The message field itself is never written; only whether its value is blank matters. For
        // example, "  " or null disables the button, and "Hi" enables it.
        sendButton.isEnabled = !vm.message.value.isNullOrBlank()
    }

    private fun EditText.setIfDifferent(value: String?) {
        // Null and empty count as equal. For example, field "Ann" with value "Ann" skips setText
        // and keeps the cursor, while field "x" with value null calls setText(null) and clears it.
        if (text?.toString().orEmpty() != value.orEmpty()) setText(value)
    }

    private companion object {
        const val VIEW_MODEL = 18
        const val NAME = 0
        const val EMAIL = 1
        const val MESSAGE = 2
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.name, 1)
            put(R.id.email, 2)
            put(R.id.message, 3)
            put(R.id.send_button, 4)
        }
    }
}
