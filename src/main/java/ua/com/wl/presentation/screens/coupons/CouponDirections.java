/*
 * Describes the navigation action to the coupon destination, carrying a coupon id and compared and
 * hashed by that id alone.
 */
package ua.com.wl.presentation.screens.coupons;

import util.ArgsFormatter;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import io.uployal.juicebar.R;

public final class CouponDirections implements NavDirections {
    public final int couponId;

    public CouponDirections(int couponId) {
        this.couponId = couponId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CouponDirections) || this.couponId != ((CouponDirections) obj).couponId) {
            return false;
        }
        return true;
    }

    @Override
    public final int getActionId() {
        return R.id.coupon;
    }

    @Override
    public final Bundle getArguments() {
        // A new Bundle is made per call, so callers may change it without affecting later calls.
        Bundle bundle = new Bundle();
        // Uses coupon_id, the key CouponFragmentArgs.fromBundle requires, so both sides agree on
        // where the id is stored.
        bundle.putInt("coupon_id", this.couponId);
        return bundle;
    }

    @Override
    public final int hashCode() {
        return this.couponId;
    }

    @Override
    public final String toString() {
        return ArgsFormatter.appendAndClose(new StringBuilder("Coupon(couponId="), this.couponId, ")");
    }
}
