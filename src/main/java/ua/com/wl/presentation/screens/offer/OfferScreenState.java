/*
 * Offer screen state base extending UiState, with one shared idle-state singleton.
 */
package ua.com.wl.presentation.screens.offer;

import ui.UiState;

public abstract class OfferScreenState extends UiState {

    public static final class IdleState extends OfferScreenState {
        public static final IdleState INSTANCE = new IdleState();
    }
}
