/*
 * Returns the drawable resource R.drawable.ic_nav_back on every invocation.
 */
package ua.com.wl.presentation.screens.cart.ordering

import io.uployal.juicebar.R

object ToolbarNavIconProvider : () -> Int {
    override fun invoke(): Int = R.drawable.ic_nav_back
}
