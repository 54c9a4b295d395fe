package orderoptions

import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderOperatorCallback

/** One choice of the checkout's operator call dialog: its [label] and the [callback] it sets. */
data class OperatorCallOption(val label: String, val callback: PreOrderOperatorCallback)
