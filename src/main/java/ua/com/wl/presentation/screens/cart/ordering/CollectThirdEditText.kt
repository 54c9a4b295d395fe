/*
 * Feeds the third field's text updates to ThirdEditTextCollector, suspending while the flow runs.
 */
package ua.com.wl.presentation.screens.cart.ordering

import ua.com.wl.core.extensions.widgets.textChanges

suspend fun OrderingFragment.collectThirdEditText() {
    binding?.thirdEditText?.textChanges()?.collect(ThirdEditTextCollector(this))
}
