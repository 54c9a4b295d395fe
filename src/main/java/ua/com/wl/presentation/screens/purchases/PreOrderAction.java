/*
 * Navigation action to R.id.preOrder, carrying the pre-order id under pre_order_id. That is the
 * key PreOrderFragmentArgs.fromBundle requires, so the two must change together. Instances are
 * immutable, and they compare and hash by preOrderId alone.
 */
package ua.com.wl.presentation.screens.purchases;

import util.ArgsFormatter;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import io.uployal.juicebar.R;

public final class PreOrderAction implements NavDirections {

    public final int preOrderId;

    public PreOrderAction(int preOrderId) {
        this.preOrderId = preOrderId;
    }

    /**
     * The key written here must match the one the pre-order args parser checks; otherwise, opening
     * that screen fails with IllegalArgumentException.
     */
    @Override
    public final Bundle getArguments() {
        Bundle result = new Bundle();
        result.putInt("pre_order_id", preOrderId);
        return result;
    }

    @Override
    public final int getActionId() {
        return R.id.preOrder;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PreOrderAction) {
                PreOrderAction another = (PreOrderAction)other;
                if (preOrderId == another.preOrderId) {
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
        return preOrderId;
    }

    @Override
    public final String toString() {
        return ArgsFormatter.append(new StringBuilder("PreOrder(preOrderId="), preOrderId, ")");
    }
}
