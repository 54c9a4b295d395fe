/*
 * Holds the card screen's single optional navigation argument, nav_back_supported. The value is
 * either read from a Bundle or built directly, and equality and hashing are based on that one
 * flag.
 */
package ua.com.wl.presentation.screens.card;

import android.os.Bundle;

import navigation.ArgsBundles;
import androidx.navigation.NavArgs;

public final class CardFragmentArgs implements NavArgs {
    public final boolean navBackSupported;

    public static final CardFragmentArgs fromBundle(Bundle bundle) {
        boolean navBackSupported;
        // True when the bundle carries the "nav_back_supported" argument
        if (ArgsBundles.hasArgument(bundle, CardFragmentArgs.class, "nav_back_supported")) {
            navBackSupported = bundle.getBoolean("nav_back_supported");
        } else {
            // An absent key means false, matching the no-argument constructor, so fromBundle on an
            // empty bundle equals new CardFragmentArgs().
            navBackSupported = false;
        }
        return new CardFragmentArgs(navBackSupported);
    }

    public CardFragmentArgs() {
        this(false);
    }

    /**
     * Any boolean is accepted as given; there is no further check.
     */
    public CardFragmentArgs(boolean navBackSupported) {
        this.navBackSupported = navBackSupported;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            if (!(object instanceof CardFragmentArgs)) {
                return false;
            } else {
                CardFragmentArgs other = (CardFragmentArgs)object;
                return this.navBackSupported == other.navBackSupported;
            }
        }
    }

    @Override
    public final int hashCode() {
        int supported = this.navBackSupported ? 1 : 0;
        // Maps true to 1 and false to 0, so equal instances always share a hash.
        return supported != 0 ? 1 : supported;
    }

    @Override
    public final String toString() {
        return "CardFragmentArgs(navBackSupported=" + this.navBackSupported + ")";
    }
}
