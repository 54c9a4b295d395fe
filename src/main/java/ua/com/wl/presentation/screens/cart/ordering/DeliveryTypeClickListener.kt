/*
 * Lets the user pick a delivery type for the current shop from a single-choice dialog and reports
 * the choice to the view model as a DeliveryType event. The work runs in a coroutine on the
 * fragment's view scope, so invoke returns after launching rather than after the dialog closes.
 */
package ua.com.wl.presentation.screens.cart.ordering

import android.view.View
import kotlinx.coroutines.channels.trySendBlocking
import io.uployal.juicebar.R
import kotlinx.coroutines.launch
import options.PreOrderOptions
import ua.com.wl.core.extensions.lifecycle.viewScope
import ua.com.wl.utils.DialogUtils

/**
 * Handles delivery type selection click.
 */
class DeliveryTypeClickListener(
    private val fragment: OrderingFragment,
) {

    suspend operator fun invoke(view: View) {

        fragment.viewScope().launch {
            val currentShop = fragment.viewModel?.fetchShop() ?: return@launch

            val (selectedIndex, deliveryItems) = PreOrderOptions.getDeliveryOptions(
                shop = currentShop,
                context = fragment.requireContext(),
            )
            // No dialog opens when the shop is missing or it offers no delivery options.
            if (deliveryItems.isEmpty()) return@launch

            // Closes any dialog the fragment holds before the new one replaces it in
            // fragment.dialog.
            fragment.dismissDialog()
            // The clicked index selects from deliveryItems, the same list the titles come from.
            // trySendBlocking blocks the calling thread until the channel takes the event or is
            // closed.
            fragment.dialog = DialogUtils.showSingleChoiceDialog(
                context = fragment.requireContext(),
                title = fragment.getString(R.string.CHOOSE_DELIVERY_TYPE),
                checkedItem = selectedIndex,
                items = deliveryItems.map { it.title }.toTypedArray(),
                negativeBtnText = fragment.getString(R.string.CLOSE),
                itemClickListener = { dialog, which ->
                    fragment.viewModel?.eventChannel?.let { channel ->
                        channel.trySendBlocking(
                            PreOrderInput.DeliveryType(
                                type = deliveryItems[which].type
                            )
                        )
                    }
                    dialog.dismiss()
                },
                negativeBtnClickListener = { dialog ->
                    dialog.dismiss()
                },
            )
        }
    }
}
