package app.databinding

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.textview.MaterialTextView
import history.HistoryItem

/**
 * The part of a notification row's binding its adapter sees: the type icon, the unread badge, the
 * time text and the bound item (variable id 8).
 */
abstract class ItemNotificationHistoryBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    iconView: AppCompatImageView?,
    badgeView: ImageView?,
    tvTime: MaterialTextView?
) : ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val iconView: AppCompatImageView = iconView!!

    @JvmField
    val badgeView: ImageView = badgeView!!

    @JvmField
    val tvTime: MaterialTextView = tvTime!!

    @JvmField
    var item: HistoryItem? = null
}
