package app.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** The part of the notification history screen's binding its fragment sees: the refresh layout and the list. */
abstract class NotificationsHistoryBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    @JvmField val refreshLayout: SwipeRefreshLayout,
    @JvmField val recyclerView: RecyclerView
) : ViewDataBinding(bindingComponent, root, 0)
