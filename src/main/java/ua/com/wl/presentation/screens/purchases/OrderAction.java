/*
 * Navigation action to the order destination R.id.order, carrying one int under rate_id.
 * OrderFragmentArgs.fromBundle requires exactly that key, so renaming it here would make that
 * screen throw. Equality and hashing use only rateId.
 */
package ua.com.wl.presentation.screens.purchases;

import util.ArgsFormatter;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import io.uployal.juicebar.R;

public final class OrderAction implements NavDirections {

    public final int rateId;

    public OrderAction(int rateId) {
        this.rateId = rateId;
    }

    /**
     * A new Bundle is built on every call, so changing a returned bundle does not affect later
     * calls.
     */
    @Override
    public final Bundle getArguments() {
        Bundle result = new Bundle();
        result.putInt("rate_id", rateId);
        return result;
    }

    @Override
    public final int getActionId() {
        return R.id.order;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof OrderAction) {
                OrderAction another = (OrderAction)other;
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
        return ArgsFormatter.append(new StringBuilder("Order(rateId="), rateId, ")");
    }
}
