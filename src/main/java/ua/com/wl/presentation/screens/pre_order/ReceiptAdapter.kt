/*
 * Lists a pre-order's receipt lines with one row layout and forwards each tap on a line to a
 * callback.
 */
package ua.com.wl.presentation.screens.pre_order

import android.view.View
import android.view.ViewGroup
import databinding.ItemPreOrderReceiptBinding
import extensions.inflate
import holders.BaseViewHolder
import io.uployal.juicebar.R
import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.dlp.data.api.requests.orders.pre_order.PreOrderReceiptItem
import ua.com.wl.presentation.views.adapters.BaseBindingAdapter

/** The lines of a pre-order's receipt; a tap on a line reports its offer's id. */
class ReceiptAdapter : BaseBindingAdapter<PreOrderReceiptItem, ReceiptAdapter.ReceiptItemViewHolder>() {

    /**
     * Read at tap time, so a callback set after binding still applies. While it is null, taps do
     * nothing.
     */
    var onItemClick: ((Int) -> Unit)? = null

    /**
     * The append flag goes to submitData2 unchanged.
     */
    fun setItems(items: List<PreOrderReceiptItem>, append: Boolean) = submitData2(items, append)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ReceiptItemViewHolder(parent.inflate(R.layout.item_pre_order_receipt))

    inner class ReceiptItemViewHolder(view: View) : BaseViewHolder<ItemPreOrderReceiptBinding, PreOrderReceiptItem>(view) {
        override fun onSafeBind(item: PreOrderReceiptItem) {
            // Passes the tapped line's offerId. executePendingBindings makes the binding apply at
            // once instead of on the next frame.
            itemView.clicks(1000L, false, scope) { onItemClick?.invoke(item.offerId) }
            binding.executePendingBindings()
        }
    }
}
