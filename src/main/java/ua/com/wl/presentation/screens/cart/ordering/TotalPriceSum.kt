/*
 * Adds the cart and shop totals, counting a null total, or a shop total of -1, as zero.
 */
package ua.com.wl.presentation.screens.cart.ordering

object TotalPriceSum : (Float?, Float?) -> Float {
    override fun invoke(cartTotalPrice: Float?, shopTotalPrice: Float?): Float =
        (cartTotalPrice ?: 0F) + (shopTotalPrice?.takeIf { it != -1F } ?: 0F)
}
