/*
 * Typed navigation arguments for the offer screen, built either directly or from a Bundle by
 * fromBundle. fromBundle demands "offer_id" and fills the other three values with defaults when
 * their keys are missing. The four values are final, and equals, hashCode and toString all cover
 * the same four fields.
 */
package ua.com.wl.presentation.screens.offer;

import android.os.Bundle;

import navigation.ArgsBundles;
import androidx.navigation.NavArgs;

public final class OfferFragmentArgs implements NavArgs {

    public final boolean isCartEnabled;
    public final boolean isPreOrderAllowed;
    public final int offerId;
    public final int shopId;

    public OfferFragmentArgs(int offerId, int shopId, boolean isCartEnabled, boolean isPreOrderAllowed) {
        this.offerId = offerId;
        this.shopId = shopId;
        this.isCartEnabled = isCartEnabled;
        this.isPreOrderAllowed = isPreOrderAllowed;
    }

    public static final OfferFragmentArgs fromBundle(Bundle bundle) {
        // the offer id is required
        if (!ArgsBundles.hasArgument(bundle, OfferFragmentArgs.class, "offer_id")) {
            throw new IllegalArgumentException("Required argument \"offer_id\" is missing and does not have an android:defaultValue");
        }
        int offerId = bundle.getInt("offer_id");
        // Optional keys are checked with containsKey, so a missing shop id becomes 0 and missing
        // flags become false.
        int shopId = bundle.containsKey("shop_id") ? bundle.getInt("shop_id") : 0;
        boolean isCartEnabled = bundle.containsKey("is_cart_enabled") ? bundle.getBoolean("is_cart_enabled") : false;
        boolean isPreOrderAllowed = bundle.containsKey("is_pre_order_allowed") ? bundle.getBoolean("is_pre_order_allowed") : false;
        return new OfferFragmentArgs(offerId, shopId, isCartEnabled, isPreOrderAllowed);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OfferFragmentArgs)) {
            return false;
        }
        OfferFragmentArgs offerFragmentArgs = (OfferFragmentArgs) obj;
        if (this.offerId != offerFragmentArgs.offerId || this.shopId != offerFragmentArgs.shopId || this.isCartEnabled != offerFragmentArgs.isCartEnabled || this.isPreOrderAllowed != offerFragmentArgs.isPreOrderAllowed) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Hash built with a multiplier of 31 over offerId, shopId and the two flags counted as 1
        // or 0. For offerId 5, shopId 2, cart enabled and pre-order not allowed: (5*31+2)*31 =
        // 4867, plus 1 gives 4868, times 31 gives 150908, plus 0 stays 150908. Large ids overflow
        // int and wrap.
        int hash = ((this.offerId * 31) + this.shopId) * 31;
        int cartEnabled = this.isCartEnabled ? 1 : 0;
        int result = (hash + cartEnabled) * 31;
        int preOrderAllowed = this.isPreOrderAllowed ? 1 : 0;
        return result + preOrderAllowed;
    }

    public String toString() {
        return "OfferFragmentArgs(offerId=" + this.offerId + ", shopId=" + this.shopId + ", isCartEnabled=" + this.isCartEnabled + ", isPreOrderAllowed=" + this.isPreOrderAllowed
                + ")";
    }
}
