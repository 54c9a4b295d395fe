/*
 * Calls HapticFeedback.vibrate with the argument 20 on each number picker value change, whatever
 * value was picked.
 */
package ua.com.wl.presentation.screens.cart.ordering

import android.content.Context
import android.widget.NumberPicker
import ua.com.wl.data.system.HapticFeedback

class HapticValueChangeListener(
    private val context: Context
) : NumberPicker.OnValueChangeListener {

    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        HapticFeedback.vibrate(context, 20L)
    }
}
