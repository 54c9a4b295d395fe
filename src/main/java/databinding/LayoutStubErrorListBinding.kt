/*
 * Shows a list's error stub whose visibility, message and retry handler are set by the including
 * binding. Each setter stores its value, marks the binding dirty and requests a rebind, and the
 * next pass clears the flag and copies all three values onto the root, the error text and the
 * retry button. The message comes from ErrorMessages for the throwable of a LoadingState.Error, or
 * for null when the state is anything else.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.button.MaterialButton
import errors.ErrorMessages
import io.uployal.juicebar.R
import state.LoadingState

/** Binding of layout_stub_error_list: a list's error stub (message and retry), shown as the including binding asks. */
class LayoutStubErrorListBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds))

    val errorText: TextView = bindings[1] as TextView
    val retryButton: MaterialButton = bindings[2] as MaterialButton

    var state: LoadingState? = null
        private set
    /**
     * Starts as GONE, so the stub stays hidden until a visibility is set.
     */
    var stubVisibility: Int = View.GONE
        private set
    var clickListener: View.OnClickListener? = null
        private set

    /**
     * Starts true so the first pass after construction runs; it is read and written only under
     * this binding's lock.
     */
    private var dirty = true

    init {
        (bindings[0] as View).tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    fun setState(state: LoadingState?) {
        this.state = state
        changed()
    }


    fun setStubVisibility(visibility: Int) {
        stubVisibility = visibility
        changed()
    }

    /**
     * This alias, like setVisibility, ends in setStubVisibility and one rebind request.
     */
    fun setErrorVisibility(visibility: Int) = setStubVisibility(visibility)

    fun setVisibility(visibility: Int) = setStubVisibility(visibility)

    fun setClickListener(listener: View.OnClickListener?) {
        clickListener = listener
        changed()
    }

    fun setOnRetryClick(listener: View.OnClickListener?) = setClickListener(listener)

    private fun changed() {
        synchronized(this) { dirty = true }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun invalidateAll() = changed()

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirty }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /** Shows the stub as asked, with the message of the state's error and the retry click. */
    override fun executeBindings() {
        // Cleared before the views are written, so a setter running during this pass marks the
        // binding dirty again and gets another pass.
        synchronized(this) { dirty = false }
        root.visibility = stubVisibility
        errorText.text = ErrorMessages.getMessage(root.context, (state as? LoadingState.Error)?.throwable)
        retryButton.setOnClickListener(clickListener)
    }

    private companion object {
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.error_text, 1)
            put(R.id.retry_button, 2)
        }
    }
}
