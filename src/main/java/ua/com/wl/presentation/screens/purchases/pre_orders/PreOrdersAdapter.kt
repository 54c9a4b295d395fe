/*
 * Binds paged pre-orders into list rows that show each order's number and creation time, and
 * compares rows through PreOrderDiffCallback. The configurator gives the clock format at bind
 * time, and a row click goes to whatever listener the owner has set.
 */
package ua.com.wl.presentation.screens.purchases.pre_orders

import android.view.View
import android.view.ViewGroup
import databinding.ItemPreOrderBinding
import io.uployal.juicebar.R
import preorder.PreOrder
import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.data.properties.Configurator
import ua.com.wl.presentation.views.adapters.PagingBindingAdapter
import ua.com.wl.utils.DateFormatter
import ua.com.wl.utils.PreOrderDiffCallback
import holders.BaseViewHolder
import extensions.inflate

class PreOrdersAdapter(val configurator: Configurator) : PagingBindingAdapter<PreOrder, PreOrdersAdapter.PreOrderItemViewHolder>(
    PreOrderDiffCallback) {

    /**
     * This is read when a click arrives rather than at bind, so a listener set after rows are
     * bound still gets clicks; while it is null, clicks do nothing.
     */
    var onItemClickListener :((PreOrder) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PreOrderItemViewHolder(parent.inflate(R.layout.item_pre_order))

    inner class PreOrderItemViewHolder(view: View) : BaseViewHolder<ItemPreOrderBinding, PreOrder>(view) {
        override fun onSafeBind(item: PreOrder) {
            binding.numberTv.text = item.number
            // The creation time is shown in the device zone, on a 12-hour clock (with an English
            // AM/PM marker) or a 24-hour one as the configurator says.
            binding.timeReceipt.text = DateFormatter.formatDate(item.createdAt, false, configurator.is12HourFormat)

            itemView.clicks(1000L, false, scope) { onItemClickListener?.invoke(item) }
        }
    }
}
