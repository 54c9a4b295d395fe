/*
 * Describes a navigation action to the shop destination that carries one shop id, giving the
 * action id and an argument Bundle and comparing by that id.
 */
package ua.com.wl.presentation.screens.chain;

import util.ArgsFormatter;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import io.uployal.juicebar.R;

public final class ShopDirections implements NavDirections {
    public final int shopId;

    public ShopDirections(int shopId) {
        this.shopId = shopId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof ShopDirections) && this.shopId == ((ShopDirections) other).shopId;
    }

    @Override
    public final int getActionId() {
        return R.id.shop;
    }

    @Override
    public final Bundle getArguments() {
        // A fresh Bundle is built on each call, so a caller that changes the returned bundle does
        // not alter ones returned later.
        Bundle bundle = new Bundle();
        bundle.putInt("shop_id", this.shopId);
        return bundle;
    }

    @Override
    public final int hashCode() {
        return this.shopId;
    }

    @Override
    public final String toString() {
        return ArgsFormatter.appendAndClose(new StringBuilder("Shop(shopId="), this.shopId, ")");
    }
}
