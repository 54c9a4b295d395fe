/*
 * Navigation step along the toShopReward action carrying one shop id; a NavController uses
 * getActionId to choose the action and getArguments to fill the destination's arguments.
 */
package ua.com.wl.presentation.screens.shop;

import util.ArgsFormatter;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import io.uployal.juicebar.R;

public final   class ToShopRewardDirections implements NavDirections {
  public final  int shopId;

  public ToShopRewardDirections( int shopId) {
    this.shopId = shopId;
  }

  @Override
  public  Bundle getArguments() {
    var __result = new Bundle();
    // A fresh Bundle is built on every call, holding only shop_id, the key the Args classes in
    // this document read.
    __result.putInt("shop_id", this.shopId);
    return __result;
  }

  @Override
  public  int getActionId() {
    return R.id.toShopReward;
  }

  @Override
   public  boolean equals( Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ToShopRewardDirections that = (ToShopRewardDirections) object;
    return shopId == that.shopId;
  }

  @Override
   public  int hashCode() {
    return shopId;
  }

  @Override
   public  String toString() {
    return ArgsFormatter.appendIntAndSuffix(new StringBuilder("ToShopReward(shopId="), shopId, ")");
  }
}
