/*
 * A paging adapter that shows each order's opening date, formatted with the configured 12- or
 * 24-hour setting. It forwards taps on the row or its rating bar to listeners set by the caller.
 * The listeners are read at click time, so they can be assigned after binding.
 */
package ua.com.wl.presentation.screens.purchases.orders

import android.view.View
import android.view.ViewGroup
import app.databinding.OrderRateItemBindingBase
import extensions.inflate
import holders.BaseViewHolder
import io.uployal.juicebar.R
import orders.Order
import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.data.properties.Configurator
import ua.com.wl.presentation.views.adapters.PagingBindingAdapter
import ua.com.wl.utils.DateFormatter
import ua.com.wl.utils.OrderDiffCallback

class OrdersAdapter(
    private val configurator: Configurator
) : PagingBindingAdapter<Order, OrdersAdapter.OrderItemViewHolder>(OrderDiffCallback) {

    /**
     * Both listeners are optional, and a tap while one is null does nothing.
     */
    var onItemClickListener: ((Order) -> Unit)? = null
    var onRatingChangeListener: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OrderItemViewHolder(
        parent.inflate(R.layout.item_order)
    )

    inner class OrderItemViewHolder(itemView: View) : BaseViewHolder<OrderRateItemBindingBase, Order>(itemView) {

        override fun onSafeBind(item: Order) {
            item as Order
            with(binding as OrderRateItemBindingBase) {
                orderDate.text = DateFormatter.formatDate(
                    item.openedAt,
                    false,
                    configurator.is12HourFormat
                )

                // Each click stream is throttled to one event per 1000 ms and tied to the holder's
                // scope.
                rootView.clicks(throttle = 1000L, lfOwnerScope = scope) {
                    onItemClickListener?.invoke(item)
                }

                ratingBar.clicks(throttle = 1000L, lfOwnerScope = scope) {
                    // Only the order id is passed on, not any value from the rating bar.
                    onRatingChangeListener?.invoke(item.id)
                }
            }
        }
    }
}
