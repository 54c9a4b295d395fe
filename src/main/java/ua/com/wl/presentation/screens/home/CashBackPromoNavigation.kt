/*
 * Navigates from home to the promotion destination, passing the promotion's id, the current shop's
 * id and both cart and pre-order flags set to true.
 */
package ua.com.wl.presentation.screens.home

import android.os.Bundle
import io.uployal.juicebar.R
import navigation.findNavController
import promotions.Promotion

private class CashBackPromoNavigation(
    private val fragment: HomeFragment,
    private val promo: Promotion,
) {

    suspend operator fun invoke() {
        val nav = findNavController(fragment, R.id.homeFragment) ?: return
        val extPromoId = promo.id
        // Shop id becomes 0 when the view model or current shop is missing.
        val shopId = fragment.viewModel?.getCurrentShop()?.id ?: 0
        val args = Bundle().apply {
            putInt("promotion_id", extPromoId)
            putInt("shop_id", shopId)
            putBoolean("is_cart_enabled", true)
            putBoolean("is_pre_order_allowed", true)
        }
        nav.navigate(R.id.promotion, args)
    }
}
