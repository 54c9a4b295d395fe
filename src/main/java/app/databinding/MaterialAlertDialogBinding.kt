/*
 * A data binding for an alert dialog layout with a title and a message text. setTitle and
 * setMessage store the string, mark a dirty bit and request a rebind. executeBindings later takes
 * and clears the bits under the object's lock and copies only the changed strings into the two
 * text views. invalidateAll marks both texts as needing a write.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.google.android.material.textview.MaterialTextView
import io.uployal.juicebar.R

/**
 * Binding of material_alert_dialog: a title and a message, set through [setTitle] and
 * [setMessage] (the layout's variables have no known BR ids, so [setVariable] takes none).
 */
class MaterialAlertDialogBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * With no id map, all three slots come from the layout's binding tags: 0 is the root, 1 the
     * title and 2 the message.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null))

    // 0x1: title changed, 0x2: message changed, 0x4: full rebind pending
    private var mDirtyFlags: Long = -1L
    private var mTitle: String? = null
    private var mMessage: String? = null

    val alertDialogTitle: MaterialTextView = bindings[1] as MaterialTextView
    val alertDialogMessage: MaterialTextView = bindings[2] as MaterialTextView

    init {
        (bindings[0] as LinearLayoutCompat).tag = null
        alertDialogTitle.tag = null
        alertDialogMessage.tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    fun getTitle(): String? = mTitle

    fun setTitle(title: String?) {
        mTitle = title
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        requestRebind()
    }

    fun getMessage(): String? = mMessage

    fun setMessage(message: String?) {
        mMessage = message
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
        requestRebind()
    }

    /**
     * invalidateAll replaces the flags with 0x4 rather than adding to them. The title mask 0x5 and
     * the message mask 0x6 both include that bit, so the next pass writes both texts.
     */
    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x4L }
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
        // For example, after only setTitle the flags are 0x1. 0x1 & 0x5 is nonzero and 0x1 & 0x6
        // is zero, so only the title view is updated.
        if ((dirtyFlags and 0x5L) != 0L) TextViewBindingAdapter.setText(alertDialogTitle, mTitle)
        if ((dirtyFlags and 0x6L) != 0L) TextViewBindingAdapter.setText(alertDialogMessage, mMessage)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MaterialAlertDialogBinding =
            MaterialAlertDialogBinding(inflater.inflate(R.layout.material_alert_dialog, null, false), null)
    }
}
