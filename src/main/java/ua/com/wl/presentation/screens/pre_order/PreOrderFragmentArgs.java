/*
 * Carries the single required pre_order_id argument for the pre-order screen, parsed from the
 * Bundle that PreOrderAction fills under that key. Instances are immutable; equals and hashCode
 * both use only preOrderId.
 */
package ua.com.wl.presentation.screens.pre_order;

import util.ArgsFormatter;

import android.os.Bundle;

import navigation.ArgsBundles;
import androidx.navigation.NavArgs;

public final class PreOrderFragmentArgs implements NavArgs {

    public final int preOrderId;

    public PreOrderFragmentArgs(int preOrderId) {
        this.preOrderId = preOrderId;
    }

    /**
     * A Bundle that the helper reports as lacking pre_order_id is rejected with
     * IllegalArgumentException, since no default exists; otherwise the stored int becomes the id.
     */
    public static final PreOrderFragmentArgs fromBundle(Bundle bundle) {
        if (!ArgsBundles.hasArgument(bundle, PreOrderFragmentArgs.class, "pre_order_id")) {
            throw new IllegalArgumentException("Required argument \"pre_order_id\" is missing and does not have an android:defaultValue");
        } else {
            int preOrderId = bundle.getInt("pre_order_id");
            return new PreOrderFragmentArgs(preOrderId);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PreOrderFragmentArgs) {
                PreOrderFragmentArgs another = (PreOrderFragmentArgs) other;
                if (preOrderId == another.preOrderId) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * The id itself serves as the hash, which matches equals comparing only that field.
     */
    @Override
    public final int hashCode() {
        return preOrderId;
    }

    @Override
    public final String toString() {
        return ArgsFormatter.append(new StringBuilder("PreOrderFragmentArgs(preOrderId="), preOrderId, ")");
    }
}
