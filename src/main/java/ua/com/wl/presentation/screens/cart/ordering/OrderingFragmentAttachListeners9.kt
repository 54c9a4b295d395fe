/*
 * Feeds secondEditText changes to TextInputCollector, which posts them as HouseEntrance inputs,
 * and returns at once without a binding.
 */
package ua.com.wl.presentation.screens.cart.ordering

import ua.com.wl.core.extensions.widgets.EditTextExtensions

suspend fun OrderingFragment.attachListeners9() {
    val editText = binding?.secondEditText ?: return
    EditTextExtensions.textChanges(editText).collect(TextInputCollector(this))
}
