package app.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import balance.TransactionItem
import com.google.android.material.textview.MaterialTextView

/** The part of item_transaction_history's binding its holder sees: icon, time and the item (id 8). */
abstract class TransactionItemBindingBase(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldCount: Int,
    @JvmField val iconView: AppCompatImageView,
    @JvmField val timeText: MaterialTextView
) : ViewDataBinding(bindingComponent, root, localFieldCount) {

    @JvmField
    var item: TransactionItem? = null
}
