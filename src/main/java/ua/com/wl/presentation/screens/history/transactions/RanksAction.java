/*
 * Navigation direction to the ranks destination that carries one int, the current rank.
 * getArguments packs it under "current_rank" in a new Bundle on each call. Instances compare and
 * hash by that value alone, so two directions built with the same rank are interchangeable.
 */
package ua.com.wl.presentation.screens.history.transactions;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import util.ArgsFormatter;

import io.uployal.juicebar.R;

public final class RanksAction implements NavDirections {
    public final int currentRank;

    public RanksAction(int currentRank) {
        this.currentRank = currentRank;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof RanksAction) && this.currentRank == ((RanksAction) obj).currentRank;
    }

    @Override // androidx.navigation.NavDirections
    public int getActionId() {
        return R.id.ranks;
    }

    @Override // androidx.navigation.NavDirections
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putInt("current_rank", this.currentRank);
        return bundle;
    }

    /**
     * The rank itself is the hash, so RanksAction(3) hashes to 3, which stays consistent with
     * equals.
     */
    public int hashCode() {
        return this.currentRank;
    }

    public String toString() {
        return ArgsFormatter.format(new StringBuilder("Ranks(currentRank="), this.currentRank, ")");
    }
}
