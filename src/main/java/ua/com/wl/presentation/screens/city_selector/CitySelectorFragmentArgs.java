/*
 * Carries two flags for a navigation destination, navBackSupported defaulting to true and
 * onlyUpdate defaulting to false, and reads them from a Bundle with those defaults for any missing
 * key. Equality, hashing and the string form cover both flags.
 */
package ua.com.wl.presentation.screens.city_selector;

import android.os.Bundle;

import navigation.ArgsBundles;
import androidx.navigation.NavArgs;

public final class CitySelectorFragmentArgs implements NavArgs {
    public final boolean navBackSupported;
    public final boolean onlyUpdate;

    public CitySelectorFragmentArgs() {
        this(true, false);
    }

    public CitySelectorFragmentArgs(boolean navBackSupported, boolean onlyUpdate) {
        this.navBackSupported = navBackSupported;
        this.onlyUpdate = onlyUpdate;
    }

    public static final CitySelectorFragmentArgs fromBundle(Bundle bundle) {
        boolean navBackSupported;
        boolean onlyUpdate;
        // nav_back_supported is probed through ArgsBundles.hasArgument, which is also given this
        // class.
        if (ArgsBundles.hasArgument(bundle, CitySelectorFragmentArgs.class, "nav_back_supported")) {
            navBackSupported = bundle.getBoolean("nav_back_supported");
        } else {
            navBackSupported = true;
        }
        // only_update is probed with Bundle.containsKey directly; a missing key gives false, the
        // same as the no-argument constructor.
        if (bundle.containsKey("only_update")) {
            onlyUpdate = bundle.getBoolean("only_update");
        } else {
            onlyUpdate = false;
        }
        return new CitySelectorFragmentArgs(navBackSupported, onlyUpdate);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CitySelectorFragmentArgs)) {
            return false;
        }
        CitySelectorFragmentArgs citySelectorFragmentArgs = (CitySelectorFragmentArgs) other;
        if (this.navBackSupported != citySelectorFragmentArgs.navBackSupported || this.onlyUpdate != citySelectorFragmentArgs.onlyUpdate) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int onlyUpdateHash;
        // Combines the flags as navBackSupported * 31 + onlyUpdate: (true, false) gives 31, (true,
        // true) 32, (false, true) 1 and (false, false) 0, so all four combinations hash
        // differently.
        int hash = (this.navBackSupported ? 1 : 0) * 31;
        boolean onlyUpdate = this.onlyUpdate;
        if (onlyUpdate) {
            onlyUpdateHash = 1;
        } else {
            onlyUpdateHash = 0;
        }
        return hash + onlyUpdateHash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CitySelectorFragmentArgs(navBackSupported=");
        sb.append(this.navBackSupported);
        sb.append(", onlyUpdate=");
        sb.append(this.onlyUpdate);
        // With both defaults the result reads CitySelectorFragmentArgs(navBackSupported=true,
        // onlyUpdate=false).
        sb.append(")");
        return sb.toString();
    }
}
