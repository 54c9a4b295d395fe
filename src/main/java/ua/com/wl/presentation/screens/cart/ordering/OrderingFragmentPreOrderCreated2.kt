/*
 * Selects the home nav item through the fragment's activity callbacks with false; skipped when
 * callbacks are null.
 */
package ua.com.wl.presentation.screens.cart.ordering

import androidx.appcompat.app.i
import io.uployal.juicebar.R

internal class OrderingFragmentPreOrderCreated2(private val fragment: OrderingFragment): (i) -> Unit {
  override operator fun invoke(it: i) {
    fragment.activityCallbacks?.selectNavItem(R.id.nav_item_home, false)
  }
}
