/*
 * Holds the one required chain id for a navigation destination and rebuilds it from a Bundle, with
 * equality, hashing and a readable form all keyed on that id alone.
 */
package ua.com.wl.presentation.screens.chain;

import util.ArgsFormatter;

import android.os.Bundle;

import navigation.ArgsBundles;
import androidx.navigation.NavArgs;

public final class ChainFragmentArgs implements NavArgs {
    public final int chainId;

    public ChainFragmentArgs(int chainId) {
        this.chainId = chainId;
    }

    public static final ChainFragmentArgs fromBundle(Bundle bundle) {
        // A bundle without chain_id has no fallback value, so reading fails fast here rather than
        // going on with the 0 that Bundle.getInt gives for a missing key.
        if (!ArgsBundles.hasArgument(bundle, ChainFragmentArgs.class, "chain_id")) {
            throw new IllegalArgumentException("Required argument \"chain_id\" is missing and does not have an android:defaultValue");
        }
        return new ChainFragmentArgs(bundle.getInt("chain_id"));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChainFragmentArgs) || this.chainId != ((ChainFragmentArgs) obj).chainId) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The id itself serves as the hash, so args with chainId 7 hash to 7.
        return this.chainId;
    }

    @Override
    public final String toString() {
        return ArgsFormatter.appendAndClose(new StringBuilder("ChainFragmentArgs(chainId="), this.chainId, ")");
    }
}
