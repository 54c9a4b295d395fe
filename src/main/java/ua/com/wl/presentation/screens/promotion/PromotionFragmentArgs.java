/*
 * Holds the promotion screen's arguments: a required promotion id plus an optional shop id and two
 * optional flags. fromBundle reads them under the keys that PromotionAction writes. Equality
 * compares all four fields, and the hash combines them in declaration order.
 */
package ua.com.wl.presentation.screens.promotion;

import android.os.Bundle;

import navigation.ArgsBundles;
import androidx.navigation.NavArgs;

public final class PromotionFragmentArgs implements NavArgs {

    public final int promotionId;
    public final int shopId;
    public final boolean isCartEnabled;
    public final boolean isPreOrderAllowed;

    public PromotionFragmentArgs(int promotionId,int shopId, boolean isCartEnabled, boolean isPreOrderAllowed) {
        this.promotionId = promotionId;
        this.shopId = shopId;
        this.isCartEnabled = isCartEnabled;
        this.isPreOrderAllowed = isPreOrderAllowed;
    }

    /**
     * Only promotion_id is mandatory; if it is missing, this throws IllegalArgumentException. Each
     * optional key is checked with containsKey before it is read.
     */
    public static final PromotionFragmentArgs fromBundle(Bundle bundle) {
        if (!ArgsBundles.hasArgument(bundle, PromotionFragmentArgs.class, "promotion_id")) {
            throw new IllegalArgumentException("Required argument \"promotion_id\" is missing and does not have an android:defaultValue");
        } else {
            int promotionId = bundle.getInt("promotion_id");
            // An absent shop_id becomes 0 and an absent flag becomes false. A bundle holding only
            // promotion_id 9 therefore yields (9, 0, false, false).
            int shopId = bundle.containsKey("shop_id") ? bundle.getInt("shop_id") : 0;
            boolean isCartEnabled = bundle.containsKey("is_cart_enabled") ? bundle.getBoolean("is_cart_enabled") : false;
            boolean isPreOrderAllowed = bundle.containsKey("is_pre_order_allowed") ? bundle.getBoolean("is_pre_order_allowed") : false;
            return new PromotionFragmentArgs(promotionId, shopId, isCartEnabled, isPreOrderAllowed);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PromotionFragmentArgs) {
                PromotionFragmentArgs another = (PromotionFragmentArgs) other;
                if (promotionId == another.promotionId
                        && shopId == another.shopId
                        && isCartEnabled == another.isCartEnabled
                        && isPreOrderAllowed == another.isPreOrderAllowed) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Each boolean adds 1 or 0 in a base-31 polynomial. For example, (2, 5, true, false) gives
     * ((2*31+5)*31+1)*31+0 = 64418. Large ids wrap silently on int overflow, which hashing
     * tolerates.
     */
    @Override
    public final int hashCode() {
        return ((promotionId * 31 + shopId) * 31 + (isCartEnabled ? 1 : 0))* 31 + (isPreOrderAllowed ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "PromotionFragmentArgs(promotionId=" + promotionId + ", shopId=" + shopId + ", isCartEnabled=" + isCartEnabled + ", isPreOrderAllowed=" + isPreOrderAllowed + ")";
    }
}
