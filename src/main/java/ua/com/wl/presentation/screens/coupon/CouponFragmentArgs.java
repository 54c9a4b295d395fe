/*
 * Holds the one required coupon id for a navigation destination, rebuilt from a Bundle and
 * compared, hashed and printed by that id alone.
 */
package ua.com.wl.presentation.screens.coupon;

import util.ArgsFormatter;

import android.os.Bundle;

import navigation.ArgsBundles;
import androidx.navigation.NavArgs;

public final class CouponFragmentArgs implements NavArgs {
    public final int couponId;

    public CouponFragmentArgs(int couponId) {
        this.couponId = couponId;
    }

    public static final CouponFragmentArgs fromBundle(Bundle bundle) {
        // No default exists for coupon_id, so a bundle without it throws IllegalArgumentException
        // instead of yielding 0.
        if (!ArgsBundles.hasArgument(bundle, CouponFragmentArgs.class, "coupon_id")) {
            throw new IllegalArgumentException("Required argument \"coupon_id\" is missing and does not have an android:defaultValue");
        }
        return new CouponFragmentArgs(bundle.getInt("coupon_id"));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Another object equals this one only if it is a CouponFragmentArgs with the same
        // couponId; null fails the instanceof test and gives false.
        if (!(obj instanceof CouponFragmentArgs) || this.couponId != ((CouponFragmentArgs) obj).couponId) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.couponId;
    }

    @Override
    public final String toString() {
        return ArgsFormatter.appendAndClose(new StringBuilder("CouponFragmentArgs(couponId="), this.couponId, ")");
    }
}
