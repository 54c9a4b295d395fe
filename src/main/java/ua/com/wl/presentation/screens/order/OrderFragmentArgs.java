/*
 * Carries the single required rate_id argument for the order screen, parsed from the navigation
 * Bundle that OrderAction fills under the same key. fromBundle is the only way to build an
 * instance from a Bundle, and equals and hashCode depend on rateId alone.
 */
package ua.com.wl.presentation.screens.order;

import util.ArgsFormatter;

import android.os.Bundle;

import navigation.ArgsBundles;
import androidx.navigation.NavArgs;

public final class OrderFragmentArgs implements NavArgs {

    public final int rateId;

    public OrderFragmentArgs(int rateId) {
        this.rateId = rateId;
    }

    /**
     * With no default value, a Bundle the helper reports as lacking rate_id is rejected with
     * IllegalArgumentException instead of silently yielding 0 from getInt.
     */
    public static final OrderFragmentArgs fromBundle(Bundle bundle) {
        if (!ArgsBundles.hasArgument(bundle, OrderFragmentArgs.class, "rate_id")) {
            throw new IllegalArgumentException("Required argument \"rate_id\" is missing and does not have an android:defaultValue");
        } else {
            int rateId = bundle.getInt("rate_id");

            return new OrderFragmentArgs(rateId);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof OrderFragmentArgs) {
                OrderFragmentArgs another = (OrderFragmentArgs) other;
                if (rateId == another.rateId) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Returning rateId itself keeps the hash consistent with equals, which compares only that
     * field; for example, ids 7 and 7 hash to 7.
     */
    @Override
    public final int hashCode() {
        return rateId;
    }

    @Override
    public final String toString() {
        return ArgsFormatter.append(new StringBuilder("OrderFragmentArgs(rateId="), rateId, ")");
    }
}
