/*
 * Suspends while collecting firstEditText changes into FirstTextInputCollector, and returns at
 * once if the binding or that field is null.
 */
package ua.com.wl.presentation.screens.cart.ordering

import ua.com.wl.core.extensions.widgets.EditTextExtensions

suspend fun OrderingFragment.attachListeners8() {
    val editText = binding?.firstEditText ?: return
    EditTextExtensions.textChanges(editText).collect(FirstTextInputCollector(this))
}
