/*
 * Illegal-state exception with a fixed message saying there is no current shop.
 */
package ua.com.wl.presentation.errors;

public final class CurrentShopException extends IllegalStateException {

    public CurrentShopException() {
        super("There is no current shop");
    }
}
