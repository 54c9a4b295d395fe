/*
 * Holds a single shared EmptyState object, which has no fields.
 */
package ua.com.wl.presentation.screens.offers.search;

public final class SearchOffersStateHolder {
    public static final EmptyState EMPTY_STATE = new EmptyState();

    public static final class EmptyState {
    }
}
