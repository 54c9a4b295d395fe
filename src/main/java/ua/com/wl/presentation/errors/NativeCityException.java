/*
 * Illegal-state exception with a fixed message saying there is no native city.
 */
package ua.com.wl.presentation.errors;

public final class NativeCityException extends IllegalStateException {
    public NativeCityException() {
        super("There is no native city");
    }
}
