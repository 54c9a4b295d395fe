/*
 * Click handler that opens a bottom sheet for choosing how many persons a pre-order is for and
 * reports the choice into a channel. On click nothing happens unless the shop is non-null, and the
 * text view only supplies the context. The picker is preselected from the shop's stored pre-order
 * person count. The confirm button hands the sending lambda, the binding and the dialog to
 * ConfirmClickListener, and the chosen count leaves as PreOrderInput.PersonsCount.
 */
package ua.com.wl.presentation.views.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.textview.MaterialTextView
import databinding.OrderingPersonCountBottomSheetDialogBinding
import shops.Shop
import kotlinx.coroutines.channels.SendChannel
import ua.com.wl.presentation.screens.cart.ordering.PreOrderInput
import ua.com.wl.presentation.screens.cart.ordering.ConfirmClickListener
import ua.com.wl.presentation.screens.cart.ordering.HapticValueChangeListener
import com.google.android.material.bottomsheet.BottomSheetDialog

class PersonCountClickListener(
    private val textView: MaterialTextView,
    private val orderData: Shop?,
    private val channel: SendChannel<PreOrderInput>?
): View.OnClickListener {
    override fun onClick(view: View?) {
        // trySend does not suspend, so with a null channel nothing is sent, and a full or closed
        // channel yields a failed result instead of an exception.
        val onPersonsSelected: (String) -> Unit = { count -> channel?.trySend(PreOrderInput.PersonsCount(count)) }
        onPersonsSelected.also { action ->
            orderData?.run {
                val context = textView.context
                BottomSheetDialog(context).let { dialog ->
                    with(
                        OrderingPersonCountBottomSheetDialogBinding.inflate(
                            LayoutInflater.from(context)
                        )
                    ) {
                        val personCount: String? = this@run.preOrderParams?.personsCount
                        pickerNumberOfPersons.apply {
                            // Displayed values are "1".."99"; the picker index is the value minus one
                            val values = Array(99) { (it + 1).toString() }
                            // Without wrapping, scrolling stops at "1" and "99".
                            wrapSelectorWheel = false
                            minValue = 0
                            maxValue = values.lastIndex
                            displayedValues = values
                            // Blocking descendant focus keeps the picker's inner text field from
                            // taking focus, so values are chosen only by scrolling.
                            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                            if (personCount != null) {
                                // indexOf maps the stored string to its index, so "4" becomes
                                // index 3.
                                value = values.indexOf(personCount)
                            }
                            setOnValueChangedListener(HapticValueChangeListener(context))
                        }
                        confirmButton.setOnClickListener(ConfirmClickListener(action, this, dialog))

                        dialog.setContentView(root)
                        dialog.show()
                    }
                }
            }
        }
    }
}
