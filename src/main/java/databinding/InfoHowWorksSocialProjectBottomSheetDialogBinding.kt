/*
 * Wraps a layout with no bound views or variables, and offers a static inflate for it. mapBindings
 * takes only the root slot; construction clears the root's tag and stores the binding on it. Every
 * variable id is refused, and no bind pass does anything.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import io.uployal.juicebar.R

/** Binding of info_how_works_social_project_bottom_sheet_dialog: a fixed text on how social projects work. */
class InfoHowWorksSocialProjectBottomSheetDialogBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null))

    init {
        (bindings[0] as View).tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun invalidateAll() = requestRebind()

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {}

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): InfoHowWorksSocialProjectBottomSheetDialogBinding =
            DataBindingUtil.inflate(inflater, R.layout.info_how_works_social_project_bottom_sheet_dialog, null, false)
    }
}
