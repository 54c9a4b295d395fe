/*
 * Builds the payment methods for the fetched shop and lets the user pick one on a NumberPicker
 * inside a bottom sheet. The picker's position indexes the same list handed to
 * PaymentMethodConfirmListener, so both must stay in step. The confirm listener receives a
 * PaymentTypeSelectedListener, which sends the chosen method to the view model's event channel.
 */
package ua.com.wl.presentation.screens.cart.ordering

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.NumberPicker
import databinding.OrderingPaymentTypeBottomSheetDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import orderoptions.buildPaymentOptions
import kotlinx.coroutines.CoroutineScope
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderPaymentMethod

/**
 * Coroutine block that initialises and shows the bottom-sheet number picker for selecting the
 * payment method.
 */
internal class PaymentTypeDialogLoader(
    private val fragment: OrderingFragment,
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel ?: return
        val preOrderResult = viewModel.fetchShop() ?: return

        val ctx = fragment.requireContext()
        val offerItems = fragment.viewModel?.deliveryOptions?.value
        val onItemSelected = PaymentTypeSelectedListener(fragment)

        val dialog = BottomSheetDialog(ctx)
        val content = OrderingPaymentTypeBottomSheetDialogBinding.inflate(LayoutInflater.from(ctx))
        val paymentTypePicker: NumberPicker = content.paymentTypePicker

        // A null view model or delivery list yields no selected items, and only options whose
        // selected is exactly true count.
        val selectedItems = ArrayList(
            offerItems?.filter { it.selected == true } ?: emptyList()
        )

        val (selectedPosition, paymentMethods) = run {
            val result = buildPaymentOptions(preOrderResult, ctx)
            var positions = result.first
            var options = result.second
            // With any delivery option selected, ONLINE methods are removed and the preselection
            // is remapped: [A, ONLINE, B] at 2 becomes [A, B] at 1, while a preselected ONLINE
            // falls back to 0.
            if (selectedItems.isNotEmpty()) {
                val current = options.getOrNull(positions)
                options = options.filter { it.method != PreOrderPaymentMethod.ONLINE }
                positions = options.indexOfFirst { it == current }.coerceAtLeast(0)
            }
            positions to options
        }
        if (paymentMethods.isEmpty()) return

        paymentTypePicker.apply {
            wrapSelectorWheel = false
            minValue = 0
            maxValue = paymentMethods.lastIndex
            displayedValues = paymentMethods.map { it.label }.toTypedArray()
            // Stops the picker's inner text field from taking focus.
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            // Set after minValue and maxValue so the value lies within the configured range.
            value = selectedPosition
            setOnValueChangedListener(FeedbackValueChangeListener(ctx))
        }

        content.confirmButton.setOnClickListener(
            PaymentMethodConfirmListener(
                onItemSelected = onItemSelected,
                methods = paymentMethods,
                picker = paymentTypePicker,
                dialog = dialog
            )
        )
        dialog.setContentView(content.root)
        dialog.show()
    }
}
