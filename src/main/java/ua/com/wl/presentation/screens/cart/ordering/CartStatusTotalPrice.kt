/*
 * Function object that reads the total price from a cart status; the result may be null.
 */
package ua.com.wl.presentation.screens.cart.ordering

import status.CartStatus

object CartStatusTotalPrice : (CartStatus) -> Float? {
    override fun invoke(cartStatus: CartStatus): Float? = cartStatus.totalPrice
}
