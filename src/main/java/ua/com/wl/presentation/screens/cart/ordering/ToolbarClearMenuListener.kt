/*
 * Menu item handler: the clear item calls onCancelPreOrderResult with true and is consumed, while
 * every other item returns false and stays unconsumed.
 */
package ua.com.wl.presentation.screens.cart.ordering

import android.view.MenuItem
import io.uployal.juicebar.R

class ToolbarClearMenuListener(
    private val fragment: OrderingFragment
) : (MenuItem) -> Boolean {
    override fun invoke(item: MenuItem): Boolean {
        if (item.getItemId() == R.id.menu_item_clear) {
            fragment.onCancelPreOrderResult(true)
            return true
        }
        return false
    }
}
