package ua.com.wl.presentation.screens.purchases.pre_orders

import android.view.View
import android.view.ViewGroup
import databinding.ItemPreOrderBinding
import io.uployal.juicebar.R
import java.text.SimpleDateFormat
import java.util.Locale
import preorder.PreOrder
import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.data.properties.Configurator
import ua.com.wl.presentation.views.adapters.PagingBindingAdapter
import ua.com.wl.utils.DateFormatter
import ua.com.wl.utils.PreOrderDiffCallback
import viewholders.BaseViewHolder
import extensions.inflate

/**
 * Paged list of pre-orders. PreOrderDiffCallback decides which rows count as unchanged.
 */
class PreOrdersAdapter(val configurator: Configurator) : PagingBindingAdapter<PreOrder, PreOrdersAdapter.PreOrderItemViewHolder>(
    PreOrderDiffCallback) {

    var onItemClickListener :((PreOrder) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PreOrderItemViewHolder(parent.inflate(R.layout.item_pre_order))

    inner class PreOrderItemViewHolder(view: View) : BaseViewHolder<PreOrder>(view) {
        override fun onSafeBind(item: PreOrder) {
            val binding = binding as ItemPreOrderBinding
            binding.numberTv.text = DateFormatter.format(item.dateTime, false, configurator.is12HourFormat())
            val timeReceipt = binding.timeReceipt
            val is12HourFormat = configurator.is12HourFormat()
            // The date and time are joined with one space to match inputFormat's pattern.
            val receiptDateTime = "${item.date} ${item.time}"
            val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            // Locale.ENGLISH keeps the AM/PM marker in English whatever the device language. For
            // example, 14:05 shows as 02:05 PM, or 14:05 with the 24-hour pattern.
            val outputFormat = if (is12HourFormat) SimpleDateFormat("dd.MM.yyyy hh:mm a", Locale.ENGLISH)
                else SimpleDateFormat("dd.MM.yyyy HH:mm")
            // parse throws ParseException when the joined text does not start with the input
            // pattern.
            val date = inputFormat.parse(receiptDateTime)
            if (date != null) {
                timeReceipt.text = outputFormat.format(date)
            }

            // The listener is read when the click happens, so a listener set later is still used,
            // and a null listener makes the click do nothing.
            itemView.clicks(1000L, false, lifecycleScope) { onItemClickListener?.invoke(item) }
        }
    }
}
