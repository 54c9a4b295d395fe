/*
 * Binds a list of time strings to buttons. A tap passes that string to onItemClickListener, and
 * holders are created from the item_time layout.
 */
package ua.com.wl.presentation.views.adapters

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemTimeBinding
import extensions.inflate
import holders.BaseViewHolder
import io.uployal.juicebar.R
import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.data.properties.Configurator

class ReservationTimeAdapter(
    private val configurator: Configurator
) : BaseBindingAdapter<String, ReservationTimeAdapter.TimeItemViewHolder>() {

    /**
     * The listener is read when a tap happens, so it may be set after binding. While it is null,
     * taps are ignored.
     */
    var onItemClickListener: ((String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeItemViewHolder {
        return TimeItemViewHolder(
            view = parent.inflate(R.layout.item_time)
        )
    }

    inner class TimeItemViewHolder(view: View) : BaseViewHolder<ItemTimeBinding, String>(view),
        LifecycleOwner {
        override fun onSafeBind(item: String) {
            // Clicks are collected in the holder's lifecycleScope, which ties the subscription to
            // the holder's lifecycle.
            binding.timeButton.clicks(lfOwnerScope = lifecycleScope) {
                onItemClickListener?.invoke(item)
            }

            // This forces the binding to apply now instead of on the next frame, so the button is
            // current before it is measured.
            binding.executePendingBindings()
        }
    }
}
