package app.databinding

import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.textview.MaterialTextView

/**
 * The part of a list row binding its holders see: the row's layout and title view and the bound
 * item, whatever its type (variable id 8).
 */
abstract class DataBindingBase(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldCount: Int,
    @JvmField val bonusesLayout: LinearLayoutCompat?,
    @JvmField val titleView: MaterialTextView?
) : ViewDataBinding(bindingComponent, root, localFieldCount) {

    @JvmField
    var item: Any? = null
}
