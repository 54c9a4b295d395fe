/*
 * Returns the menu resource R.menu.menu_clear every time it is invoked.
 */
package ua.com.wl.presentation.screens.cart.ordering

import io.uployal.juicebar.R

object ToolbarClearIconProvider : () -> Int {
    override fun invoke(): Int = R.menu.menu_clear
}
