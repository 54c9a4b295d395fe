/*
 * Three singleton steps, Start, Scanning and Done, each reached through its shared INSTANCE;
 * callers compare them by identity or by type.
 */
package ua.com.wl.presentation.screens.auth.sign_up_by_loyalty_card;

public abstract class LoyaltyCardStep {

    public static final class Start extends LoyaltyCardStep {

        public static final Start INSTANCE = new Start();
    }

    public static final class Scanning extends LoyaltyCardStep {

        public static final Scanning INSTANCE = new Scanning();
    }

    public static final class Done extends LoyaltyCardStep {

        public static final Done INSTANCE = new Done();
    }
}
