/*
 * Typed arguments for the offer search screen: an optional shop id and a cart flag. fromBundle
 * reads them with defaults of 0 and false. equals, hashCode and toString use both fields. The
 * no-argument constructor gives those same defaults, 0 and false.
 */
package ua.com.wl.presentation.screens.offers.search;

import android.os.Bundle;

import navigation.ArgsBundles;
import androidx.navigation.NavArgs;

public final class SearchOffersFragmentArgs implements NavArgs {

    public final boolean isCartEnabled;
    public final int shopId;

    public static final SearchOffersFragmentArgs fromBundle(Bundle bundle) {
        // the shop id falls back to 0 when absent
        int shopId = ArgsBundles.hasArgument(bundle, SearchOffersFragmentArgs.class, "shop_id") ? bundle.getInt("shop_id") : 0;
        // Unlike shop_id, the cart flag is checked with a plain containsKey.
        boolean isCartEnabled = bundle.containsKey("is_cart_enabled") ? bundle.getBoolean("is_cart_enabled") : false;
        return new SearchOffersFragmentArgs(shopId, isCartEnabled);
    }

    public SearchOffersFragmentArgs() {
        this(0, false);
    }

    public SearchOffersFragmentArgs(int shopId, boolean isCartEnabled) {
        this.shopId = shopId;
        this.isCartEnabled = isCartEnabled;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchOffersFragmentArgs)) {
            return false;
        }
        SearchOffersFragmentArgs searchOffersFragmentArgs = (SearchOffersFragmentArgs) obj;
        if (this.shopId != searchOffersFragmentArgs.shopId || this.isCartEnabled != searchOffersFragmentArgs.isCartEnabled) {
            return false;
        }
        return true;
    }

    /**
     * The hash is the shop id times 31, plus 1 or 0 for the flag. Shop 4 with the cart enabled
     * hashes to 4*31+1 = 125.
     */
    public int hashCode() {
        int hash = this.shopId * 31;
        int cartEnabled = this.isCartEnabled ? 1 : 0;
        return hash + cartEnabled;
    }

    public String toString() {
        return "SearchOffersFragmentArgs(shopId=" + this.shopId + ", isCartEnabled=" + this.isCartEnabled + ")";
    }
}
