/*
 * A data binding for an alert dialog with a title above a text input field. Only the title is
 * bound: setTitle stores it, sets bit 0x1 and requests a rebind. executeBindings copies the title
 * into its view when that bit or the full-rebind bit 0x2 is set. The input layout and edit text
 * are exposed only as views, so reading or setting the typed text is up to their callers.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import io.uployal.juicebar.R

/**
 * Binding of material_alert_dialog_input_text: a title, set through [setTitle], over a text field
 * in its input layout.
 */
class MaterialAlertDialogInputTextBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * There are four slots. The root and title come from their binding tags; the input layout and
     * edit text come from the ids in sViewsWithIds, at slots 2 and 3.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds))

    // 0x1: title changed, 0x2: full rebind pending
    private var mDirtyFlags: Long = -1L
    private var mTitle: String? = null

    val alertDialogInputTitle: MaterialTextView = bindings[1] as MaterialTextView
    val alertDialogInputLayout: TextInputLayout = bindings[2] as TextInputLayout
    val alertDialogInputMessage: TextInputEditText = bindings[3] as TextInputEditText

    init {
        (bindings[0] as LinearLayoutCompat).tag = null
        // The root and title were found by binding tag, so their tags are cleared. The id-mapped
        // input views are left as they are.
        alertDialogInputTitle.tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    fun getTitle(): String? = mTitle

    fun setTitle(title: String?) {
        mTitle = title
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        requestRebind()
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { return mDirtyFlags != 0L }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // Mask 0x3 covers both the title bit and the full-rebind bit, so the title is written
        // after setTitle and after invalidateAll.
        if ((dirtyFlags and 0x3L) != 0L) TextViewBindingAdapter.setText(alertDialogInputTitle, mTitle)
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.alert_dialog_input_layout, 2)
            put(R.id.alert_dialog_input_message, 3)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): MaterialAlertDialogInputTextBinding =
            MaterialAlertDialogInputTextBinding(
                inflater.inflate(R.layout.material_alert_dialog_input_text, null, false), null
            )
    }
}
