/*
 * Exposes one shared CartMarker instance; the marker class has no fields and no behaviour.
 */
package ua.com.wl.presentation.screens.cart;

public final class CartObjects {
    public static final CartObjects.CartMarker instance = new CartObjects.CartMarker();

    public static final class CartMarker {}
}
