package ua.com.wl.presentation.views.binding

import android.view.View
import android.widget.TextView
import io.uployal.juicebar.R
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.trySendBlocking
import options.PreOrderOptions
import preorder.PreOrderPaymentOptions
import shops.Shop
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType
import ua.com.wl.presentation.screens.cart.ordering.PreOrderInput
import ua.com.wl.utils.DialogUtils

/** What the ordering layout's binding shows: prices, required labels, the table row and the payment way. */
object PreOrderViewBindings {

    /** A price in the app's currency. */
    fun setPrice(textView: TextView, price: Float) {
        textView.text = textView.context.getString(R.string.currency, String.format("%.2f", price))
    }

    /** A field's title marked as required. */
    fun setRequiredLabel(text: String, textView: TextView) {
        textView.text = textView.context.getString(R.string.REQUIRED_LABEL, text)
    }

    /** The table number row shows for orders eaten in place. */
    fun setTableLayoutVisibility(view: View, shop: Shop?) {
        view.visibility =
            if (shop?.preOrderParams?.deliveryType == PreOrderDeliveryType.IN_PLACE) View.VISIBLE else View.GONE
    }

    /**
     * Shows the chosen payment way (or the prompt) and makes a tap offer the ways the shop takes for
     * the chosen delivery type; the choice is sent to [channel].
     */
    fun setPaymentMethod(
        textView: TextView,
        shop: Shop?,
        paymentOptions: PreOrderPaymentOptions?,
        channel: SendChannel<PreOrderInput>?,
    ) {
        val context = textView.context
        val (selected, options) = shop?.let { PreOrderOptions.getPaymentOptions(it, context) } ?: (0 to emptyList())
        textView.text = options.firstOrNull { it.method == shop?.preOrderParams?.paymentMethod }?.label
            ?: context.getString(R.string.CHOOSE_PAYMENT_METHOD)
        textView.setOnClickListener {
            if (options.isEmpty() || paymentOptions == null) return@setOnClickListener
            DialogUtils.showSingleChoiceDialog(
                context = context,
                title = context.getString(R.string.CHOOSE_PAYMENT_METHOD),
                checkedItem = selected,
                items = options.map { it.label }.toTypedArray(),
                itemClickListener = { dialog, which ->
                    channel?.trySendBlocking(PreOrderInput.PaymentMethod(options[which].method))
                    dialog.dismiss()
                },
                negativeBtnText = context.getString(R.string.CLOSE),
                negativeBtnClickListener = { dialog -> dialog.dismiss() },
            )
        }
    }
}
