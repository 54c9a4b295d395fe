/*
 * Describes the navigation action to the chain destination, carrying one chain id and compared and
 * hashed by that id alone.
 */
package ua.com.wl.presentation.screens.chains;

import util.ArgsFormatter;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import io.uployal.juicebar.R;

public final class ChainDirections implements NavDirections {
    public final int chainId;

    public ChainDirections(int chainId) {
        this.chainId = chainId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof ChainDirections) && this.chainId == ((ChainDirections) other).chainId;
    }

    @Override
    public final int getActionId() {
        return R.id.chain;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Stores the id under chain_id, the same key ChainFragmentArgs.fromBundle reads and
        // requires.
        bundle.putInt("chain_id", this.chainId);
        return bundle;
    }

    @Override
    public final int hashCode() {
        // chainId 12 hashes to 12.
        return this.chainId;
    }

    @Override
    public final String toString() {
        return ArgsFormatter.appendAndClose(new StringBuilder("Chain(chainId="), this.chainId, ")");
    }
}
