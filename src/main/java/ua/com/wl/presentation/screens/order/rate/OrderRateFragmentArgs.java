/*
 * Carries the single required rate_id argument for the order-rating screen, read from a navigation
 * Bundle under the same key that RateOrderAction writes. Instances are immutable, and equality and
 * hashing use only rateId, so two instances built from the same id are interchangeable.
 */
package ua.com.wl.presentation.screens.order.rate;

import util.ArgsFormatter;

import android.os.Bundle;

import navigation.ArgsBundles;
import androidx.navigation.NavArgs;

public final class OrderRateFragmentArgs implements NavArgs {

    public final int rateId;

    public OrderRateFragmentArgs(int rateId) {
        this.rateId = rateId;
    }

    /**
     * If the helper reports rate_id absent, this throws IllegalArgumentException because no
     * default is declared; otherwise the stored int is copied unchanged.
     */
    public static final OrderRateFragmentArgs fromBundle(Bundle bundle) {
        if (!ArgsBundles.hasArgument(bundle, OrderRateFragmentArgs.class, "rate_id")) {
            throw new IllegalArgumentException("Required argument \"rate_id\" is missing and does not have an android:defaultValue");
        } else {
            int rateId = bundle.getInt("rate_id");

            return new OrderRateFragmentArgs(rateId);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof OrderRateFragmentArgs) {
                OrderRateFragmentArgs another = (OrderRateFragmentArgs) other;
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
        return ArgsFormatter.append(new StringBuilder("OrderRateFragmentArgs(rateId="), rateId, ")");
    }
}
