/*
 * Navigation action to R.id.rateOrder, passing the id under rate_id.
 * OrderRateFragmentArgs.fromBundle requires that same key. The value is immutable, and equality
 * and hashing depend only on rateId.
 */
package ua.com.wl.presentation.screens.purchases;

import util.ArgsFormatter;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import io.uployal.juicebar.R;

public final class RateOrderAction implements NavDirections {

    public final int rateId;

    public RateOrderAction(int rateId) {
        this.rateId = rateId;
    }

    /**
     * Each call returns a fresh Bundle with one int entry. It uses the same key as OrderAction,
     * but a different action id selects the destination.
     */
    @Override
    public final Bundle getArguments() {
        Bundle result = new Bundle();
        result.putInt("rate_id", rateId);
        return result;
    }

    @Override
    public final int getActionId() {
        return R.id.rateOrder;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RateOrderAction) {
                RateOrderAction another = (RateOrderAction)other;
                if (rateId == another.rateId) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return rateId;
    }

    @Override
    public final String toString() {
        return ArgsFormatter.append(new StringBuilder("RateOrder(rateId="), rateId, ")");
    }
}
