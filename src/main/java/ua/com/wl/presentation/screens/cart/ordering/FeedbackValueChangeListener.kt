/*
 * Number picker listener that calls HapticFeedback.vibrate with the argument 20 on every value
 * change, ignoring which values changed.
 */
package ua.com.wl.presentation.screens.cart.ordering

import android.content.Context
import android.widget.NumberPicker
import ua.com.wl.data.system.HapticFeedback

class FeedbackValueChangeListener(
    private val context: Context
) : NumberPicker.OnValueChangeListener {

    override fun onValueChange(
        picker: NumberPicker, oldVal: Int,
        newVal: Int
    ) {
        HapticFeedback.vibrate(context, 20L)
    }
}
