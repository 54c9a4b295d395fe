/*
 * Looks up the fragment's navigation entry through AppModule and returns that entry's title, or
 * null when no entry is found.
 */
package ua.com.wl.presentation.screens.cart.ordering

import navigation.AppModule

class ToolbarTitleProvider(
    private val fragment: OrderingFragment
) : () -> String? {
    override fun invoke(): String? {
        val entry = AppModule.navEntry(fragment)
        return entry?.let { AppModule.entryTitle(it) }
    }
}
