/*
 * Delegates to collectLoadStates on the fragment's adapter as a suspending call.
 */
package ua.com.wl.presentation.screens.purchases.pre_orders

import ua.com.wl.core.extensions.paging.collectLoadStates

private suspend inline fun PreOrdersFragment.collectAdapter() = adapter.collectLoadStates()
