/*
 * Carries one optional flag, navBackSupported, for a navigation destination; it defaults to true
 * both in the no-argument constructor and when a bundle lacks the key.
 */
package ua.com.wl.presentation.screens.chains;

import android.os.Bundle;

import navigation.ArgsBundles;
import androidx.navigation.NavArgs;

public final class ChainsFragmentArgs implements NavArgs {
    public final boolean navBackSupported;

    public ChainsFragmentArgs() {
        this(true);
    }

    public ChainsFragmentArgs(boolean navBackSupported) {
        this.navBackSupported = navBackSupported;
    }

    public static final ChainsFragmentArgs fromBundle(Bundle bundle) {
        // An absent key means true, not false, matching the no-argument constructor; a present key
        // is read as stored.
        return new ChainsFragmentArgs(ArgsBundles.hasArgument(bundle, ChainsFragmentArgs.class, "nav_back_supported") ? bundle.getBoolean("nav_back_supported") : true);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof ChainsFragmentArgs) && this.navBackSupported == ((ChainsFragmentArgs) other).navBackSupported;
    }

    @Override
    public final int hashCode() {
        // Maps true to 1 and false to 0, so the two possible args have distinct hashes.
        boolean navBackSupported = this.navBackSupported;
        if (navBackSupported) {
            return 1;
        }
        return navBackSupported ? 1 : 0;
    }

    @Override
    public final String toString() {
        return "ChainsFragmentArgs(navBackSupported=" + this.navBackSupported + ")";
    }
}
