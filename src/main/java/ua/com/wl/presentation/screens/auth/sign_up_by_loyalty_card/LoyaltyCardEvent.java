/*
 * Two singleton events, Confirmed and Rejected; each has one shared INSTANCE, so comparing by
 * identity tells them apart.
 */
package ua.com.wl.presentation.screens.auth.sign_up_by_loyalty_card;

public abstract class LoyaltyCardEvent {

    public static final class Confirmed extends LoyaltyCardEvent {

        public static final Confirmed INSTANCE = new Confirmed();
    }

    public static final class Rejected extends LoyaltyCardEvent {

        public static final Rejected INSTANCE = new Rejected();
    }
}
