/*
 * Navigation step along the shop action carrying the chosen shop id; getArguments puts it under
 * shop_id, the key ShopFragmentArgs.fromBundle requires, and getActionId names R.id.shop.
 */
package ua.com.wl.presentation.screens.shop_selector;

import util.ArgsFormatter;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import io.uployal.juicebar.R;

public final   class ShopDirections implements NavDirections {
  public final  int shopId;

  public ShopDirections( int shopId) {
    this.shopId = shopId;
  }

  @Override
  public  Bundle getArguments() {
    // A new Bundle is made per call, so a caller changing the returned bundle does not affect this
    // object or later calls.
    var __result = new Bundle();
    __result.putInt("shop_id", this.shopId);
    return __result;
  }

  @Override
  public  int getActionId() {
    return R.id.shop;
  }

  @Override
   public  boolean equals( Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ShopDirections that = (ShopDirections) object;
    return shopId == that.shopId;
  }

  @Override
   public  int hashCode() {
    return shopId;
  }

  @Override
   public  String toString() {
    return ArgsFormatter.appendIntAndSuffix(new StringBuilder("Shop(shopId="), shopId, ")");
  }
}
