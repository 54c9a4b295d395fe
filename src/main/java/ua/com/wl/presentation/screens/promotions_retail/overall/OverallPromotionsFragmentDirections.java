/*
 * Defines the navigation actions leaving the overall promotions screen. PromotionAction packs a
 * promotion id, shop id and two flags into a Bundle under the keys
 * PromotionFragmentArgs.fromBundle reads, and targets R.id.promotion. Its equals, hashCode and
 * field order mirror that args class, so an action and the args it produces agree field by field.
 */
package ua.com.wl.presentation.screens.promotions_retail.overall;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import io.uployal.juicebar.R;

public final class OverallPromotionsFragmentDirections {

    public static final NoArgs empty = new NoArgs();

    public static final class NoArgs {
    }

    /**
     * An immutable action value: every field is fixed in the constructor, and the same four values
     * always produce an equal Bundle.
     */
    public static final class PromotionAction implements NavDirections {

        public final int promotionId;
        public final int shopId;
        public final boolean isCartEnabled;
        public final boolean isPreOrderAllowed;

        public PromotionAction(int promotionId, int shopId, boolean isCartEnabled, boolean isPreOrderAllowed) {
            this.promotionId = promotionId;
            this.shopId = shopId;
            this.isCartEnabled = isCartEnabled;
            this.isPreOrderAllowed = isPreOrderAllowed;
        }

        /**
         * All four keys are always written, including a shop id of 0 and false flags. As a result,
         * PromotionFragmentArgs.fromBundle finds every key present and never needs its fallback
         * defaults for bundles built here.
         */
        @Override
        public final Bundle getArguments() {
            Bundle result = new Bundle();
            result.putInt("promotion_id", promotionId);
            result.putInt("shop_id", shopId);
            result.putBoolean("is_cart_enabled", isCartEnabled);
            result.putBoolean("is_pre_order_allowed", isPreOrderAllowed);
            return result;
        }

        @Override
        public final int getActionId() {
            return R.id.promotion;
        }

        @Override
        public final boolean equals(Object other) {
            if (this != other) {
                if (other instanceof PromotionAction) {
                    PromotionAction another = (PromotionAction)other;
                    if (promotionId == another.promotionId &&
                            shopId == another.shopId &&
                            isCartEnabled == another.isCartEnabled &&
                            isPreOrderAllowed == another.isPreOrderAllowed) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * This uses the same formula as PromotionFragmentArgs.hashCode. For example, (1, 0, true,
         * true) gives ((1*31+0)*31+1)*31+1 = 29823.
         */
        @Override
        public final int hashCode() {
            return ((promotionId * 31 + shopId ) * 31 + (isCartEnabled? 1 : 0)) * 31 + (isPreOrderAllowed? 1 : 0);
        }

        @Override
        public final String toString() {
            return "Promotion(promotionId=" + promotionId + ", shopId=" + shopId + ", isCartEnabled=" + isCartEnabled + ", isPreOrderAllowed=" + isPreOrderAllowed + ")";
        }
    }
}
