/*
 * Feeds the change field's text updates to BanknoteCollector, suspending while the flow runs.
 */
package ua.com.wl.presentation.screens.cart.ordering

import ua.com.wl.core.extensions.widgets.textChanges

suspend fun OrderingFragment.collectBanknote() {
    binding?.changeEditText?.textChanges()?.collect(BanknoteCollector(this))
}
