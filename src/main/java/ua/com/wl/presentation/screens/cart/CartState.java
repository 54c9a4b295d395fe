/*
 * Base state type for the cart, with Idle as its single shared instance.
 */
package ua.com.wl.presentation.screens.cart;

public abstract class CartState {
    public static final class Idle extends CartState {
        public static final Idle INSTANCE = new Idle();
    }
}
